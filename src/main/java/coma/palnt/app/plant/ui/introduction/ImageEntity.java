package coma.palnt.app.plant.ui.introduction;

/**
 * One introduction page: its picture and its text.
 */
public class ImageEntity {
    private final int image;
    private final String text;

    public ImageEntity(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
