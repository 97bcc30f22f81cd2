/*
 * Read-only value for one storytelling step: its text, plus an image and a sound held as int
 * resource ids. Note that the constructor takes them in the order text, image, sound.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1.Model;

public class StorytellingModel {
    private int storyImage;
    private int storySound;
    private String storyText;

    public StorytellingModel(String storyText, int storyImage, int storySound) {
        this.storyImage = storyImage;
        this.storySound = storySound;
        this.storyText = storyText;
    }

    public String getStoryText() {
        return storyText;
    }

    public int getStoryImage() {
        return storyImage;
    }

    public int getStorySound() {
        return storySound;
    }

}
