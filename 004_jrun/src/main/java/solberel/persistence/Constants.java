package solberel.persistence;

/** Names of the store managers' statements. */
public interface Constants {
    /**
     * Each value is spelled like the StoreManager method of the same name.
     */
    String CREATE = "create";
    String LOAD = "load";
    String STORE = "store";
    String REMOVE = "remove";
    String FIND_BY_PRIMARY_KEY = "findByPrimaryKey";
}
