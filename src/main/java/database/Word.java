package database;

/**
 * One row of the word table: the word, its meaning and example, the memorized flag, how often it
 * was reviewed, and a note.
 */
public class Word {
    private final int id;
    private final String text;
    final String meaning;
    final String example;
    private final int memorized;
    final int reviewCount;
    final String note;

    public Word(int id, String text, String meaning, String example, int memorized, int reviewCount, String note) {
        this.id = id;
        this.text = text;
        this.meaning = meaning;
        this.example = example;
        this.memorized = memorized;
        this.reviewCount = reviewCount;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getMemorized() {
        return memorized;
    }
}
