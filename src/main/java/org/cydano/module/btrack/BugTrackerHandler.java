package org.cydano.module.btrack;

/*
 * The bug tracker's handler; the store reads its "no filter" values.
 */
public class BugTrackerHandler
{
    // getBugs matches any project, priority or bug with these values.
    static final int NULL_PROJECT_ID = -1;
    static final int NULL_PRIORITY_VALUE = -1;
    static final int NULL_BUG_ID = -1;
}
