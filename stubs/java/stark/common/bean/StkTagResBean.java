package stark.common.bean;

/** Stand-in for the maker's SDK: a child tag of the resource API. */
public class StkTagResBean {
    private String hashid;

    public String getHashid() {
        return hashid;
    }
}
