/*
 * Read-only holder for a section's title, ids, revision and an index/count range; it has no
 * setters, and its package-private fields can be assigned directly only from this package.
 */
package com.evdeto.volo.repository.remote.entity;

public class SectionEntity {

  public class SectionRangeEntity {

    public int index;
    public int count;

    public int getIndex() {
      return index;
    }

    public int getCount() {
      return count;
    }
  }

  SectionRangeEntity sectionRange;
  String title;
  String id;
  int sectionid;
  long revision;

  /**
   * Package-private, unlike the other getters.
   */
  String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public long getRevision() {
    return revision;
  }

  public int getSectionid() {
    return sectionid;
  }

  public SectionRangeEntity getSectionRangeEntity() {
    return sectionRange;
  }
}
