package solberel.persistence;

/** What a store manager is set up with. */
public class StoreManagerMetaData {
}
