package org.cydano.module.btrack;

/*
 * MySQL-specific and/or performance-improved versions
 * of superclass methods go here.
 */
class BugTrackerStoreJdbcMysql extends BugTrackerStoreJdbc
{
    // No MySQL-specific methods yet!
}
