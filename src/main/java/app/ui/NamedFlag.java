/*
 * Pairs a url string with a Boolean premium flag, both set by the constructor.
 */
package app.ui;

public class NamedFlag {
    public Boolean premium = true;
    public String url;

    public NamedFlag(String url, Boolean premium) {
        this.url = url;
        this.premium = premium;
    }
}
