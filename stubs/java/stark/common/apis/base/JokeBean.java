package stark.common.apis.base;

/** Stand-in for the maker's SDK: a joke of the joke API. */
public class JokeBean {
    private String content;

    public String getContent() {
        return content;
    }
}
