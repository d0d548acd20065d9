package models;

/** One choice of a radio list dialog: its id (handed to the dialog's callback), title and value. */
public final class ChoiceItem {
    public final int id;
    public final String title;
    public final Object value;

    public ChoiceItem(int id, String title) {
        this(id, title, id);
    }

    public ChoiceItem(int id, String title, Object value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }
}
