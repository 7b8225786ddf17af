-- The bug tracker's tables (Derby); the creators' names come from loco_users,
-- so load loco.sql (or loco_cloudscape.sql) first.
-- Load with ij after connecting to the database: run 'src/main/sql/btrack.sql';

-- next id of each id type: 0 bugs, 1 projects, 2 bug texts
create table btrack_ids (
    id_type        int not null primary key,
    next_available int not null
);

create table btrack_projects (
    id             int not null primary key,
    short_title    varchar(64) not null unique,
    long_title     varchar(255),
    text           varchar(4000),
    status         varchar(32),
    creator_userid int,
    created        timestamp,
    modified       timestamp
);

create table btrack_bugs (
    id              int not null primary key,
    project_id      int not null,
    version         varchar(32),
    status          varchar(32),
    priority        int,
    severity        varchar(32),
    summary         varchar(255),
    creator_user_id int,
    created         timestamp,
    modified        timestamp
);

-- the comments of a bug
create table btrack_bug_text (
    bug_text_id     int not null primary key,
    bug_id          int not null,
    creator_user_id int,
    text            long varchar,
    created         timestamp
);
