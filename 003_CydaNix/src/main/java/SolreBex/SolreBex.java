package SolreBex;

import java.util.Vector;

/**
 * Base of the block-stored arrays: the values go into a Vector of fixed-size blocks of
 * blockSize entries, and rem is the next free slot of the last block.
 */
abstract class SolreBex {
  protected int primType;
  protected int blockSize;
  /**
   * Slots of the last block from rem onward hold no values yet.
   */
  protected int rem;
  protected Vector data;
}
