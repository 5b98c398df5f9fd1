package app.ui;

public class NamedFlag {
    /**
     * The default true is always overwritten by the constructor argument, which may be null.
     */
    public Boolean flag = Boolean.valueOf(true);
    public String label;

    public NamedFlag(String str, Boolean bool) {
        this.label = str;
        this.flag = bool;
    }
}
