package core.app.main.insights

/** Which insights a "view all" screen lists. */
enum class InsightsType {
    BOWLING_INSIGHTS
}
