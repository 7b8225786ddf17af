package org.cydano.module.btrack;

/*
 * Base class of the bug tracker stores.
 * @see BugTrackerStoreJdbc
 */
abstract class BugTrackerStore
{
    // # of ids that getNextId reserves from btrack_ids at a time
    protected int idIncrement = 10;
}
