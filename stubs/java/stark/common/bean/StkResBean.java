package stark.common.bean;

/** Stand-in for the maker's SDK: a resource of the resource API. */
public class StkResBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
