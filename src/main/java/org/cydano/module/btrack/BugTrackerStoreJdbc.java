package org.cydano.module.btrack;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.cydano.loco.User;
import org.cydano.util.SortableTable;
import org.cydano.util.StringUtil;

/*
 * Base class for all JDBC-based BugTrackerStore's.
 * Instantiate the one appropriate to the database type.
 * @see BugTrackerStoreJdbcPostgresql
 */
class BugTrackerStoreJdbc extends BugTrackerStore
{
    // current key value & # of keys allocated to this server
    protected int [] nextId = {0, 0, 0};
    protected int [] maxId = {0, 0, 0};

    /*
     * Get the next available unique ID value.
     * Caches a block of idIncrement keys at a time to avoid contention.
     */
    private synchronized int getNextId(int idType, Connection con)
	throws BugTrackerException
    {
	if (nextId[idType] >= maxId[idType])
	    {
		try
		    {
			Statement stmt = con.createStatement();
			ResultSet rs;
			synchronized (BugTrackerStoreJdbc.class) {
			    rs = stmt.executeQuery("select next_available from btrack_ids " + "where id_type = " + idType);
			    if (rs.next())
				{
				    nextId[idType] = rs.getInt(1);
				    maxId[idType] = nextId[idType] + idIncrement - 1;
				    stmt.executeUpdate("update btrack_ids set next_available = " + (maxId[idType] + 1) + " where id_type = " + idType);
				}
			    else
				{
				    stmt.executeUpdate("insert into btrack_ids " + "(id_type, next_available) " + "values (" + idType + ", " + idIncrement + ")");
				    nextId[idType] = 0;
				    maxId[idType] = idIncrement - 1;
				}
			    rs.close();
			    stmt.close();
			}
		    }
		catch(SQLException e)
		    {
			e.printStackTrace();
			throw new BugTrackerException(e + "");
		    }
	    }
	return nextId[idType]++;
    }
    /*
     * Get the next available unique project id.
     */
    int getNextProjectId(Connection con)
	throws BugTrackerException
    {
	return getNextId(1, con);
    }
    /*
     * Get the next available unique bug id.
     */
    int getNextBugId(Connection con)
	throws BugTrackerException
    {
	return getNextId(0, con);
    }

    /*
     * Get the next available unique bug text id.
     */
    int getNextBugTextId(Connection con)
	throws BugTrackerException
    {
	return getNextId(2, con);
    }

    /*
     * Determine whether or not the given project id exists.
     * @return true if projectid exists, false otherwise.
     */
    boolean projectExists(int projectid, Connection con)
	throws BugTrackerException
    {
	int rowCount;
	try
	    {
		String qry =
		    "select count(*) from btrack_projects " +
		    "where id = " + projectid;
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(qry);
		if (rs.next())
		    rowCount = rs.getInt(1);
		else
		    rowCount = 1;
		rs.close();
		stmt.close();
		if (rowCount == 1)
		    return true;
		return false;
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }

    /*
     * Determine whether the given project name exists.
     *@return True if project exists, false if it does not exist.
     */
    boolean projectNameExists(String projectname, Connection con)
	throws BugTrackerException
    {
	int rowCount;
	try
	    {
		String qry =
		    "select count(*) from btrack_projects " +
		    "where short_title = ?";
		PreparedStatement stmt = con.prepareStatement(qry);
		stmt.setString(1, projectname);
		ResultSet rs = stmt.executeQuery();
		if (rs.next())
		    rowCount = rs.getInt(1);
		else
		    rowCount = 1;
		rs.close();
		stmt.close();
		if (rowCount == 1)
		    return true;
		return false;
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }


    /** Get the project identifier given the project name.
     *@return the project identifier or 0 if it's not found.
     */
    int getProjectIdGivenShortName(String name, Connection con)
	throws BugTrackerException
    {
	try
	    {
		int projectId = 0;
		String qry =
		    "select id " +
		    "from btrack_projects " +
		    "where short_title = ?";
		PreparedStatement stmt = con.prepareStatement(qry);
		stmt.setString(1, name);
		ResultSet rs = stmt.executeQuery();
		if (rs.next())
		    {
			projectId = rs.getInt(1);
		    }
		rs.close();
		stmt.close();
		return projectId;
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }


    /** Get the project identifier given the bug itendifier.
     *@return the project identifier or 0 if it's not found.
     */
    int getProjectIdGivenBugId(int bugId, Connection con)
	throws BugTrackerException
    {
	try
	    {
		int projectId = 0;
		String qry =
		    "select project_id " +
		    "from btrack_bugs " +
		    "where id = " + bugId;
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(qry);
		if (rs.next())
		    {
			projectId = rs.getInt(1);
		    }
		rs.close();
		stmt.close();
		return projectId;
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }


    /** Get the shortname of a project.
     */
    String getProjectName(int projectId, Connection con)
	throws BugTrackerException
    {
	try
	    {
		String qry =
		    "select short_title from btrack_projects where " +
		    "id = " + projectId;
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(qry);
		String projectName = null;
		if (rs.next())
		    projectName = rs.getString(1);
		rs.close();
		stmt.close();
		if (projectName == null)
		    projectName = "";
		return projectName;
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }


    /*
     * Get all project names from database and copy them into
     * the supplied array.  Return # of project names in database.
     */
    int getProjectNamesFromDB(String [] names, Connection con)
	throws BugTrackerException
    {
	try
	    {
		int rowCount = 0;
		String qry =
		    "select short_title from btrack_projects";
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(qry);
		while (rs.next())
		    {
			names[rowCount++] = rs.getString(1);
		    }
		rs.close();
		stmt.close();
		return rowCount;
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }

    /*
     * Get all project IDs and names from database, sorted in name order.
     */
    void populateProjectIDsAndNames (Vector pId, Vector pName, Connection con)
	throws BugTrackerException
    {
	try
	    {
		String qry =
		    "select id, short_title from btrack_projects order by short_title";
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(qry);
		String  nameValue = null;
		while (rs.next())
		    {
			pId.addElement (new Integer(rs.getInt(1)));
			nameValue = rs.getString(2);
			
			pName.addElement (nameValue != null ? nameValue : "");
		    }
		rs.close();
		stmt.close();
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }

    /*
     * Determine whether the given bug id exists.
     *@return True if bug exists, false if it does not exist.
     */
    boolean bugExists(int bugId, Connection con)
	throws BugTrackerException
    {
	try
	    {
		String qry =
		    "select count(*) from btrack_bugs " +
		    "where id = " + bugId;
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(qry);
		int rowCount = 0;
		if (rs.next())
		    rowCount = rs.getInt(1);
		rs.close();
		stmt.close();
		if (rowCount == 1)
		    return true;
		return false;
	    }
	catch(SQLException e)
	    {
		throw new BugTrackerException(e + "");
	    }
    }

    /*
     * Populates input data structure with all records in
     * btrack_projects.
     * @return SortableTable containing requested elements.
     */
     SortableTable getProjects(Connection con)
	throws BugTrackerException
    {
	SortableTable table = new SortableTable (10, 8, 5, 0);
	try
	    {
		Statement stmt = con.createStatement();
		ResultSet rs;
		// Executing the SELECT statement.
		String qry = "select p.id, short_title, status, text, " + "username, p.modified " + "from btrack_projects p, loco_users u " + "where p.creator_userid = u.userid";
		rs = stmt.executeQuery(qry);
		table = new SortableTable (10, 8, 5, 0);
		table.load(rs, 0, 0, true);
		rs.close();
		stmt.close();
		// Set the column names.
		int index = 0;
		table.setColumnName(index++, "ID");
		table.setColumnName(index++, "SHORT_TITLE");
		table.setColumnName(index++, "STATUS");
		table.setColumnName(index++, "TEXT");
		table.setColumnName(index++, "CREATOR_USERNAME");
		table.setColumnName(index++, "MODIFIED");
	   }
	catch (SQLException se)
	    {
		BugTrackerException bte = new BugTrackerException(se + "");
		bte.fillInStackTrace();	
		throw bte;
	    }
	
	// Return the qualified rows.
	return table;
    }
    
    /*
     * Populates input data structure with bug data
     * containing qualified records of the btrack_bugs table.
     * @param bugId The bug identifier to match.
     * @param projectId Return only project ids that match this one.
     * @param status Return only status codes that match this one.
     * @param priority Return only priorities that match this one.
     * @param severity Return only severities that match this one.
     * @param version Return only versions that match this one.
     * @param creatorUserId Return only creator user ids that match this one.
     * @param creatorUsername Return only creator usernames that match this one.
     * @param orderBy Specifies the order of the result set.
     * @param con The database conncection.
     */
    SortableTable getBugs (int bugId,
			   int projectId,
			   String status,
			   int priority,
			   String severity,
			   String version,
			   int creatorUserId,
			   String creatorUsername,
			   String orderBy,
			   Connection con)
	throws BugTrackerException
    {
	String qry =
	    "select p.short_title, b.summary, b.status, b.priority, " +
	    "b.severity, b.version, b.modified, " +
	    "b.created, u.username, b.id, b.creator_user_id " +
	    "from btrack_bugs b, btrack_projects p, loco_users u " +
	    "where b.project_id = p.id and b.creator_user_id = u.userid ";
	Vector params = new Vector();
	// Append the projectId match.
	if (projectId != BugTrackerHandler.NULL_PROJECT_ID)
	    {
		qry += " and b.project_id = " + projectId;
	    }
	// Append the status match.
	if ((status != null) && !status.equals(""))
	    {
		qry += " and b.status = ?";
		params.addElement(status);
	    }
	// Append the creatorUserId match.
	if (creatorUserId != -1)
	    {
		qry += " and b.creator_user_id = " +
		    creatorUserId;
	    }
	// Append the version match.
	if ((version != null) && !version.equals(""))
	    {
		qry += " and b.version = ?";
		params.addElement(version);
	    }
	// Append the severity match.
	if ((severity != null) && !severity.equals(""))
	    {
		qry +=
		    " and b.severity = ?";
		params.addElement(severity);
	    }
	// Append the creator username match.
	if ((creatorUsername != null) && !creatorUsername.equals(""))
	    {
		qry +=
		    " and " +
		    "(b.creator_user_id " +
		    "in (select userid " +
		    "from loco_users " +
		    "where username = ?" + ")" +
		    ")";
		params.addElement(creatorUsername);
	    }
	// Append the priority match.
	if (priority != BugTrackerHandler.NULL_PRIORITY_VALUE)
	    {
		qry += " and b.priority = " + priority;
	    }
	// Append the bug Id match.
	if (bugId != BugTrackerHandler.NULL_BUG_ID)
	    {
		qry += " and b.id = " + bugId;
	    }
	// Append the order by clause.
	if (orderBy != null && !orderBy.equals(""))
	    {
		if (orderBy.equals("Bug Id"))
		    {
			qry += " order by b.id";
		    }
		else if (orderBy.equals("Project, Status, Severity"))
		    {
			qry += " order by p.short_title, b.status, b.severity";
		    }
		else if (orderBy.equals("Project, Status, Priority"))
		    {
			qry += " order by p.short_title, b.status, b.priority";
		    }
		else if (orderBy.equals("Project, Status, Age"))
		    {
			qry += " order by p.short_title, b.status, b.created";
		    }
		else if (orderBy.equals("Creator, Age"))
		    {
			qry += " order by u.username, b.created";
		    }
	    }
	else
	    {
		qry += " order by b.id";
	    }
	SortableTable sTable = new SortableTable (10, 13, 5, 0);
	try
	    {
		PreparedStatement stmt = con.prepareStatement(qry);
		for (int i = 0; i < params.size(); i++)
		    stmt.setString(i + 1, (String) params.elementAt(i));
		ResultSet rs;
		// Executing the SQL.
		rs = stmt.executeQuery();
		sTable.load(rs, 0, 0, true);
		rs.close();
		stmt.close();
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	// Set the column names.
	int index = 0;
	sTable.setColumnName(index++, "PROJECT_NAME");
	sTable.setColumnName(index++, "SUMMARY");
	sTable.setColumnName(index++, "STATUS");
	sTable.setColumnName(index++, "PRIORITY");
	sTable.setColumnName(index++, "SEVERITY");
	sTable.setColumnName(index++, "VERSION");
	sTable.setColumnName(index++, "MODIFIED");
	sTable.setColumnName(index++, "CREATED");
	sTable.setColumnName(index++, "CREATOR_USERNAME");
	return sTable;
    }

	
    /*
     * Gets bug from the BTRACK table for editing.
     *@param bugId Identifies the bug to get.
     *@param bugHash Return qualified hash table.
     *@return True if has data was retrieved, false if otherwise.
     */
    boolean getBugData (int bugId,
			Hashtable bugHash,
			Connection con)
	throws BugTrackerException
    {
	String qry =
	    "select b.project_id, p.short_title, b.status, " +
	    "b.priority, b.creator_user_id, u.username, b.summary, b.severity, " +
	    "b.version, b.created, b.modified " +
	    "from btrack_bugs b, loco_users u, btrack_projects p " +
	    "where b.creator_user_id = u.userid  and b.project_id = p.id " +
	    "and b.id = " + bugId;
	int projectId;
	String projectName;
	String status;
	int priority;
	int creatorUserId;
	String creatorUsername;
	String summary;
	String severity;
	String version;
	java.sql.Timestamp created;
	java.sql.Timestamp modified;

	try
	    {
		Statement stmt = con.createStatement();
		ResultSet rs;
		rs = stmt.executeQuery(qry);
		if (rs.next())
		    {
			projectId = rs.getInt(1);
			projectName = rs.getString(2);
			status = rs.getString(3);
			priority = rs.getInt(4);
			creatorUserId = rs.getInt(5);
			creatorUsername = rs.getString(6);
			summary = rs.getString(7);
			severity = rs.getString(8);
			version = rs.getString(9);
			created = rs.getTimestamp(10);
			modified = rs.getTimestamp(11);
			rs.close();
			stmt.close();
		    }
		else
		    {
			rs.close();
			stmt.close();
			return false;
		    }
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	// Populate the output data structure.
	bugHash.put("BTRACK_BUG_ID", bugId + "");
	bugHash.put("BTRACK_PROJECT_ID", projectId + "");
	bugHash.put("BTRACK_PROJECT_NAME",
		    StringUtil.htmlQuoteString(projectName));
	bugHash.put("BTRACK_CREATOR_USERID", creatorUserId + "");
	bugHash.put("BTRACK_PRIORITY", priority + "");
	bugHash.put("BTRACK_SEVERITY", StringUtil.htmlQuoteString(severity));
	bugHash.put("BTRACK_VERSION", StringUtil.htmlQuoteString(version));
	bugHash.put("BTRACK_SUMMARY", StringUtil.htmlQuoteString(summary));
	bugHash.put("BTRACK_CREATOR_USERNAME",
		    StringUtil.htmlQuoteString(creatorUsername));
	bugHash.put("BTRACK_CREATED", created + "");
	bugHash.put("BTRACK_MODIFIED", modified + "");
	bugHash.put("BTRACK_STATUS",
		    StringUtil.htmlQuoteString(status));

	// Return successfully.
	return true;
    }

    /*
     * Gets project from the BTRACK table for editing.
     *@param projectId Identifies the project to get.
     *@param projectHash Return qualified hash table.
     *@return True if project data was returned, false if not found.
     */
    boolean getProjectData (int projectId,
			    Hashtable projectHash,
			    Connection con)
	throws BugTrackerException
    {
	String qry =
	    "select short_title, long_title, text, status, " +
	    "creator_userid, created, modified from btrack_projects " +
	    "where id = " + projectId;
	String shortTitle;
	String longTitle;
	String text;
	String status;
	int creatorUserId;
	String creatorUsername;
	java.sql.Timestamp created;
	java.sql.Timestamp modified;

	try
	    {
		Statement stmt = con.createStatement();
		ResultSet rs;
		
		rs = stmt.executeQuery(qry);
		if (rs.next())
		    {
			shortTitle = rs.getString(1);
			longTitle = rs.getString(2);
			text = rs.getString(3);
			status = rs.getString(4);
			creatorUserId = rs.getInt(5);
			created = rs.getTimestamp(6);
			modified = rs.getTimestamp(7);
			rs.close();
			stmt.close();
		    }
		else
		    {
			rs.close();
			stmt.close();
			return false;
		    }
		creatorUsername = User.getUsername(con, creatorUserId);
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	// Check for null.
	if (shortTitle == null)
	    shortTitle = "";
	if (longTitle == null)
	    longTitle = "";
	if (text == null)
	    text = "";
	if (status == null)
	    status = "";
	// Populate the outgoing data structure.
	projectHash.put("BTRACK_PROJECT_ID", projectId + "");
	projectHash.put("BTRACK_CREATOR_USERID", creatorUserId + "");
	projectHash.put("BTRACK_CREATOR_USERNAME",
			StringUtil.htmlQuoteString(creatorUsername));
	projectHash.put("BTRACK_CREATED", created + "");
	projectHash.put("BTRACK_MODIFIED", modified + "");
	projectHash.put("BTRACK_STATUS",
			StringUtil.htmlQuoteString(status));
	
	projectHash.put("BTRACK_TEXT",
			StringUtil.htmlQuoteString(text));
	projectHash.put("BTRACK_SHORT_TITLE",
			StringUtil.htmlQuoteString(shortTitle));
	projectHash.put("BTRACK_LONG_TITLE",
			StringUtil.htmlQuoteString(longTitle));
	// Return successfully.
	return true;
    }

    /*
     * Insert the given data into a row of the BTRACK database.
     *@param projectId The project identifier.
     *@param shortTitle The short name of the project.
     *@param longTitle The long name of the project.
     *@param text Text description of project.
     *@param creatorUserId User identifier of the creator.
     *@return Number of records inserted.
     */
    int insertProject(int projectId,
		      String shortTitle,
		      String longTitle,
		      String text,
		      int creatorUserId,
		      Connection con)
	throws BugTrackerException
    {
	int rsCount = 0;
	StringBuffer insertSQL =
	    new StringBuffer(
			     "insert into btrack_projects " +
			     "(ID, SHORT_TITLE, LONG_TITLE, TEXT, " +
			     "STATUS, CREATOR_USERID, " +
			     "CREATED, MODIFIED) values (");
	insertSQL.append(projectId);
	insertSQL.append(", ?, ?, ?, 'new',");
	// Append the creator_userid
	insertSQL.append(creatorUserId);
	insertSQL.append(", ?, ?)");

	// Insert the record.
	try
	    {
		PreparedStatement pstmt =
		    con.prepareStatement(insertSQL.toString());
		pstmt.setString(1, shortTitle);
		pstmt.setString(2, longTitle);
		pstmt.setString(3, text);
		java.sql.Timestamp now =
		    new java.sql.Timestamp(System.currentTimeMillis());
		// Insert timestamps.
		pstmt.setTimestamp(4, now);
		pstmt.setTimestamp(5, now);
		rsCount = pstmt.executeUpdate();
		pstmt.close();
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	// Return successfully.
	return rsCount;
    }


    /*
     * Update the given data for the given Id in the BTRACK database.
     *@param projectId The project identifier.
     *@param shortTitle The new short name of the project.
     *@param longTitle The new long name of the project.
     *@param text The text of the project.
     *@param status The status of the project.
     *@return Number of records updated.
     */
    int updateProject(int projectId,
		      String shortTitle,
		      String longTitle,
		      String text,
		      String status,
		      Connection con)
	throws BugTrackerException
    {
	int rsCount = 0;
	String updateSQL =
	    "update btrack_projects set " +
	    "short_title = ?, " +
	    "long_title = ?, " +
	    "text = ?, " +
	    "status = ?, " +
	    "modified = ?" +
	    " where id = " + projectId;
	// Update the record.
	try
	    {
		PreparedStatement pstmt =
		    con.prepareStatement(updateSQL);
		pstmt.setString(1, shortTitle);
		pstmt.setString(2, longTitle);
		pstmt.setString(3, text);
		pstmt.setString(4, status);
		// Insert timestamp.
		pstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
		rsCount = pstmt.executeUpdate();
		pstmt.close();
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	// Return successfully.
	return rsCount;
    }


    /*
     * Insert the given data into a row of the BTRACK_BUGS database.
     * The status of a new bug is always 'new'.
     *@param bugId 
     *@param projectId 
     *@param version
     *@param priority
     *@param severity
     *@param summary
     *@param creatorUserId
     *@return Number of records inserted.
     */
    int insertBug(int bugId,
		  int projectId,
		  String version,
		  String priority,
		  String severity,
		  String summary,
		  int creatorUserId,
		  Connection con)
	throws BugTrackerException
    {
	int rsCount = 0;
	StringBuffer insertSQL =
	    new StringBuffer(
			     "insert into btrack_bugs " +
			     "(ID, PROJECT_ID, VERSION, STATUS, PRIORITY, " +
			     "SEVERITY, SUMMARY, CREATOR_USER_ID, " +
			     "CREATED, MODIFIED) values (");
	insertSQL.append(bugId);
	insertSQL.append(",");
	insertSQL.append(projectId);
	insertSQL.append(", ?");
	// status
	insertSQL.append(", ");
	insertSQL.append("'new'");
	insertSQL.append(", ?, ?, ?, ");
	// Append the creator_userid
	insertSQL.append(creatorUserId);
	insertSQL.append(", ?, ?)");
	// Insert the record.
	try
	    {
		PreparedStatement pstmt =
		    con.prepareStatement(insertSQL.toString());
		pstmt.setString(1, version);
		pstmt.setString(2, priority);
		pstmt.setString(3, severity);
		pstmt.setString(4, summary);
		java.sql.Timestamp now =
		    new java.sql.Timestamp(System.currentTimeMillis());
		// Insert timestamps.
		pstmt.setTimestamp(5, now);
		pstmt.setTimestamp(6, now);
		rsCount = pstmt.executeUpdate();
		pstmt.close();
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	// Return successfully.
	return rsCount;
    }


    /*
     * Update the given data for the given Id in the BTRACK database.
     * Changes the project, version, priority, status, severity and
     * summary of the bug.
     *@param bugId The bug identifier.
     *@param projectId
     *@param version
     *@param priority
     *@param status 
     *@param severity
     *@param summary
     *@return Number of records updated.
     */
    int updateBug(int bugId,
		  int projectId,
		  String version,
		  String priority,
		  String status,
		  String severity,
		  String summary,
		  Connection con)
	throws BugTrackerException
    {
	int rsCount = 0;
	String updateSQL =
	    "update btrack_bugs set " +
	    "project_id = " + projectId + ", " +
	    "priority = ?, " +
	    "status = ?, " +
	    "severity = ?, " +
	    "version = ?, " +
	    "modified = ?, " +
	    "summary = ?" +
	    " where id = " + bugId;
	// Update the record.
	try
	    {
		PreparedStatement pstmt =
		    con.prepareStatement(updateSQL);
		pstmt.setString(1, priority);
		pstmt.setString(2, status);
		pstmt.setString(3, severity);
		pstmt.setString(4, version);
		// Insert timestamp.
		pstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
		pstmt.setString(6, summary);
		rsCount = pstmt.executeUpdate();
		pstmt.close();
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	// Return successfully.
	return rsCount;
    }

    /*
     * Insert a record into the btrack_bug_text table
     * under the given unique identifier. Empty text inserts nothing.
     *@param bugTextId The identifier of the new record.
     *@param bugId The bug identifier.
     *@param creatorUserId The user identfier of the creator.
     *@param text The text of the record.
     *@param con A present JDBC connection.
     *@return The number of rows inserted.
     *@exception BugTrackerException Thrown on any JDBC error.
     */
    int insertBugText(int bugTextId, int bugId, int creatorUserId, 
		      String text, Connection con)
	throws BugTrackerException
    {
	int rv = 0;
	StringBuffer sb = new StringBuffer("insert into " +
					   "btrack_bug_text" +
					   "(bug_text_id, bug_id, " +
					   "creator_user_id, text, " +
					   "created) " +
					   "values(");
	sb.append(bugTextId);
	sb.append(", ");
	sb.append(bugId);
	sb.append(", ");
	sb.append(creatorUserId);
	sb.append(", ");
	sb.append("?, ?)");
	if (!text.equals(""))
	    {
		try
		    {
			PreparedStatement pstmt =
			    con.prepareStatement(sb.toString());
			pstmt.setString(1, text);
			pstmt.setTimestamp(2,
					   new java.sql.Timestamp
					   (System.currentTimeMillis()));
			rv = pstmt.executeUpdate();
			pstmt.close();
		    }
		catch (SQLException se)
		    {
			throw new BugTrackerException(se + "");
		    }
	    }
	return rv;
    }

    /*
     * Assemble all of the postings for a bugId
     * into one HTML string, newest first.
     *@param bugId The key to use to get the items.
     *@param con The JDBC connection.
     *@exception BugTrackerException Thrown on any JDBC error.
     */
    String assembleCommentChunk(int bugId, Connection con)
	throws BugTrackerException
    {
	String qry = "select text, creator_user_id, created " +
	    "from " + "btrack_bug_text " +
	    "where bug_id = " + bugId + " " +
	    "order by " + "created desc";
	StringBuffer sb = new StringBuffer();
	try
	    {
		Statement stmt = con.createStatement();
		ResultSet rs;
		rs = stmt.executeQuery(qry);
		boolean moreRows = true;
		if (rs.next())
		    {
			while(moreRows)
			    {
				String bugTextText = rs.getString(1);
				int bugTextCreatorUserId = rs.getInt(2);
				java.sql.Timestamp bugTextCreated =
				    rs.getTimestamp(3);
				String bugTextCreatorUsername =
				    User.getUsername(con, bugTextCreatorUserId);
				// Null output parms.
				if (bugTextText == null)
				    bugTextText = "";
				if (bugTextCreatorUsername == null)
				    bugTextCreatorUsername = "";
				if (bugTextCreatorUserId == 0)
				    bugTextCreatorUsername = "anonymous";
				// Append a comment chunk to the StringBuffer.
				sb.append("By: <b>");
				sb.append(StringUtil.htmlQuoteString(bugTextCreatorUsername));
				sb.append("</b> - ");
				sb.append(bugTextCreated);
				sb.append("<BR>");
				sb.append("\n");
				sb.append(StringUtil.htmlQuoteString(bugTextText));
				// See if there is another record.
				moreRows = rs.next();
				if (moreRows)
				    {
					sb.append("<BR>");
					sb.append("\n");
				    }
			    }
		    }
		rs.close();
		stmt.close();
	    }
	catch (SQLException se)
	    {
		throw new BugTrackerException(se + "");
	    }
	return sb.toString();
    }
}
