package jrun.ejb;

import java.util.Collection;

/** The collection an entity finder returns: its members' proxies. */
public interface EntityCollectionInterface extends Collection {
}
