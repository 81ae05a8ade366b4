/*
 * Holds one post type as Gson maps it from JSON, one private field per key, with plain getters and
 * no other logic. Besides the type's own identity and image, the fields fall into the form's
 * sections: what, what2, which, which2, when, where, ground, how, who, ball type and comment, plus
 * the notify flags and editor type. Screens that build or edit a post read these values through
 * the getters.
 */
package posttype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One "looking for" post type, as the type list and the edit call return it: for each section of
 * the form a label (an empty label hides the section), its options and, when editing, its value.
 */
public class PostTypeData {
    /**
     * typeId is a primitive int, so a missing type_id reads as 0. Every other field is an object
     * and stays null when its key is absent.
     */
    @SerializedName("type_id") private int typeId;
    @SerializedName("type") private String type;
    @SerializedName("name") private String name;
    @SerializedName("type_label") private String typeLabel;
    @SerializedName("image") private String image;
    @SerializedName("type_text") private String typeText;
    @SerializedName("what_label") private String whatLabel;
    @SerializedName("what_value") private String whatValue;
    /**
     * Option lists come straight from JSON arrays. A missing or null key gives null, not an empty
     * list, so iterating one without a check can fail.
     */
    @SerializedName("what_options") private List<String> whatOptions;
    @SerializedName("what2_label") private String what2Label;
    @SerializedName("what2_value") private String what2Value;
    @SerializedName("what2_options") private List<String> what2Options;
    @SerializedName("which_label") private String whichLabel;
    @SerializedName("which_value") private String whichValue;
    /**
     * The which and which2 sections carry only a label and a value; this class holds no option
     * list for them.
     */
    @SerializedName("which2_label") private String which2Label;
    @SerializedName("which2_value") private String which2Value;
    @SerializedName("when_label") private String whenLabel;
    @SerializedName("when_value") private String whenValue;
    /**
     * when_input_type is kept as a raw string, and this class does not check it against any set of
     * values.
     */
    @SerializedName("when_input_type") private String whenInputType;
    @SerializedName("where_label") private String whereLabel;
    /**
     * The where and ground sections carry id lists instead of a single value: cityIds from city_id
     * and groundIds from ground_id, both as strings.
     */
    @SerializedName("city_id") private List<String> cityIds;
    @SerializedName("ground_label") private String groundLabel;
    @SerializedName("ground_id") private List<String> groundIds;
    @SerializedName("how_label") private String howLabel;
    @SerializedName("how_value") private String howValue;
    @SerializedName("how_options") private List<String> howOptions;
    @SerializedName("who_label") private String whoLabel;
    @SerializedName("who_value") private String whoValue;
    @SerializedName("who_options") private List<String> whoOptions;
    @SerializedName("ball_type_label") private String ballTypeLabel;
    @SerializedName("ball_type_options") private List<String> ballTypeOptions;
    /**
     * ballTypeIds is the only list of integers, while ballTypeOptions holds strings. Nothing here
     * ties the two lists' sizes or order together.
     */
    @SerializedName("ball_type_id") private List<Integer> ballTypeIds;
    @SerializedName("comment_hint") private String commentHint;
    /**
     * The field name leaves out the html part of its key, so getCommentValue returns the
     * comment_html_value text exactly as it was sent.
     */
    @SerializedName("comment_html_value") private String commentValue;
    @SerializedName("editor_type") private Integer editorType;
    /**
     * These flags and editorType are boxed Integer, so a missing key gives null, which stays
     * distinct from 0.
     */
    @SerializedName("is_notify_visible") private Integer notifyVisible;
    @SerializedName("is_notify_relevant_post") private Integer notifyChecked;

    /**
     * Getters return the stored lists themselves, so a caller that changes a list changes this
     * object.
     */
    public List<Integer> getBallTypeIds() { return ballTypeIds; }
    public String getBallTypeLabel() { return ballTypeLabel; }
    public List<String> getBallTypeOptions() { return ballTypeOptions; }
    public String getCommentHint() { return commentHint; }
    public String getCommentValue() { return commentValue; }
    public String getGroundLabel() { return groundLabel; }
    public List<String> getGroundIds() { return groundIds; }
    public String getHowLabel() { return howLabel; }
    public String getHowValue() { return howValue; }
    public List<String> getHowOptions() { return howOptions; }
    public String getTypeLabel() { return typeLabel; }
    public String getName() { return name; }
    public String getType() { return type; }
    public String getTypeText() { return typeText; }
    public String getImage() { return image; }
    public int getTypeId() { return typeId; }
    public String getWhat2Label() { return what2Label; }
    public String getWhat2Value() { return what2Value; }
    public List<String> getWhat2Options() { return what2Options; }
    public String getWhatLabel() { return whatLabel; }
    public String getWhatValue() { return whatValue; }
    public List<String> getWhatOptions() { return whatOptions; }
    public String getWhenLabel() { return whenLabel; }
    public String getWhenValue() { return whenValue; }
    public String getWhenInputType() { return whenInputType; }
    public String getWhereLabel() { return whereLabel; }
    public List<String> getCityIds() { return cityIds; }
    public String getWhich2Label() { return which2Label; }
    public String getWhich2Value() { return which2Value; }
    public String getWhichLabel() { return whichLabel; }
    public String getWhichValue() { return whichValue; }
    public String getWhoLabel() { return whoLabel; }
    public String getWhoValue() { return whoValue; }
    public List<String> getWhoOptions() { return whoOptions; }
    public Integer getNotifyVisible() { return notifyVisible; }
    public Integer getEditorType() { return editorType; }
    public Integer getNotifyChecked() { return notifyChecked; }
}
