package stark.common.base;

/** Stand-in for the maker's SDK: ResultCallback under its second name. */
public interface a extends ResultCallback {
}
