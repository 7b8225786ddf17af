package org.cydano.module.btrack;

/*
 * Oracle-specific and/or performance-improved versions
 * of superclass methods go here.
 */
class BugTrackerStoreJdbcOracle extends BugTrackerStoreJdbc
{
    // No Oracle-specific methods yet!
}
