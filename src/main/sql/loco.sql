-- Loco's tables: ids, sessions, session objects and users (Derby).
-- Load with ij after connecting to the database: run 'src/main/sql/loco.sql';

-- next id of each id type (LocoIdJdbc)
create table loco_ids (
    id_type        int not null primary key,
    next_available bigint not null
);

-- one row a session (SessionStoreJdbc)
create table loco_sessions (
    sid    bigint not null primary key,
    srid   int not null,
    userid int,
    added  timestamp,
    active timestamp,
    expire timestamp
);

-- a session's objects: a serialized java.util.Hashtable
create table loco_session_objects (
    sid     bigint not null primary key,
    objects blob
);

create table loco_users (
    userid   int not null primary key,
    username varchar(64) not null unique
);
