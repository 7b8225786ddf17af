package org.cydano.module.btrack;

/*
 * Postgres-specific and/or performance-improved versions
 * of superclass methods go here.
 */
class BugTrackerStoreJdbcPostgresql extends BugTrackerStoreJdbc
{
    // No Postgres-specific methods yet!
}
