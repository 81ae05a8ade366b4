package posttype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One "looking for" post type, as the type list and the edit call return it: for each section of
 * the form a label (an empty label hides the section), its options and, when editing, its value.
 * The one-letter accessors are the names the form calls.
 */
public class PostTypeData {
    @SerializedName("type_id") private int typeId;
    @SerializedName("type") private String type;
    @SerializedName("name") private String name;
    @SerializedName("type_label") private String typeLabel;
    @SerializedName("image") private String image;
    @SerializedName("type_text") private String typeText;
    @SerializedName("what_label") private String whatLabel;
    @SerializedName("what_value") private String whatValue;
    @SerializedName("what_options") private List<String> whatOptions;
    @SerializedName("what2_label") private String what2Label;
    @SerializedName("what2_value") private String what2Value;
    @SerializedName("what2_options") private List<String> what2Options;
    @SerializedName("which_label") private String whichLabel;
    @SerializedName("which_value") private String whichValue;
    @SerializedName("which2_label") private String which2Label;
    @SerializedName("which2_value") private String which2Value;
    @SerializedName("when_label") private String whenLabel;
    @SerializedName("when_value") private String whenValue;
    @SerializedName("when_input_type") private String whenInputType;
    @SerializedName("where_label") private String whereLabel;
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
    @SerializedName("ball_type_id") private List<Integer> ballTypeIds;
    @SerializedName("comment_hint") private String commentHint;
    @SerializedName("comment_html_value") private String commentValue;
    @SerializedName("editor_type") private Integer editorType;
    @SerializedName("is_notify_visible") private Integer notifyVisible;
    @SerializedName("is_notify_relevant_post") private Integer notifyChecked;

    public List<Integer> a() { return ballTypeIds; }
    public String b() { return ballTypeLabel; }
    public List<String> c() { return ballTypeOptions; }
    public String d() { return commentHint; }
    public String e() { return commentValue; }
    public String f() { return groundLabel; }
    public List<String> g() { return groundIds; }
    public String h() { return howLabel; }
    public String i() { return howValue; }
    public List<String> j() { return howOptions; }
    public String k() { return typeLabel; }
    public String l() { return name; }
    public String m() { return type; }
    public String n() { return typeText; }
    public String o() { return image; }
    public int p() { return typeId; }
    public String q() { return what2Label; }
    public String r() { return what2Value; }
    public List<String> s() { return what2Options; }
    public String t() { return whatLabel; }
    public String u() { return whatValue; }
    public List<String> v() { return whatOptions; }
    public String w() { return whenLabel; }
    public String x() { return whenValue; }
    public String y() { return whenInputType; }
    public String z() { return whereLabel; }
    public List<String> A() { return cityIds; }
    public String B() { return which2Label; }
    public String C() { return which2Value; }
    public String D() { return whichLabel; }
    public String E() { return whichValue; }
    public String F() { return whoLabel; }
    public String G() { return whoValue; }
    public List<String> H() { return whoOptions; }
    public Integer I() { return notifyVisible; }
    public Integer J() { return editorType; }
    public Integer K() { return notifyChecked; }
}
