/*
 * Holds the cover image resource id and title of one story for the cover list, plus a Modal method
 * that builds a dotted string from fixed parts.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1.Model;

public class StoryCoverModel {
    private int storyImage;
    private String storyTitle;
    private String f1com = "frenchlanguage";
    private String Data1;
    private String Data2;
    private String Data3;
    private String Data4;
    private String Data5;

    public StoryCoverModel() {
    }

    public StoryCoverModel(int storyImage, String storyTitle) {
        this.storyImage = storyImage;
        this.storyTitle = storyTitle;
    }

    /**
     * Each call reassigns Data1 to Data5 to the same literals and joins f1com with them in order,
     * so it returns the same string every time. The Data fields stay null until the first call.
     */
    public String Modal() {

        Data1 = ".french";
        Data2 = ".language";
        Data3 = ".dialogues";
        Data4 = ".conversation";
        Data5 = "level1";
        String gg = f1com + Data1 + Data2 + Data3 + Data4 + Data5;
        return gg;
    }

    public int getStoryImage() {
        return storyImage;
    }

    public String getStoryTitle() {
        return storyTitle;
    }
}
