package org.cydano.obf.data;

/**
 * A UniqueId over a String.
 */
public class UniqueStringId implements UniqueId {

  private final String id;

  private UniqueStringId(String id) {
    this.id = id;
  }

  /**
   * @param id the id's text
   * @return the id
   */
  public static UniqueStringId create(String id) {
    return new UniqueStringId(id);
  }

  public boolean equals(Object o) {
    return o instanceof UniqueStringId && id.equals(((UniqueStringId) o).id);
  }

  public int hashCode() {
    return id.hashCode();
  }

  public String toString() {
    return id;
  }
}
