-- The obf example's tables (Derby): the records that ExampleRwHandler and
-- ExampleLbHandler read and write, and the next id of ExampleUidGenerator.

CREATE TABLE obf_example (
    id VARCHAR(20) NOT NULL PRIMARY KEY,
    name VARCHAR(10),
    day DATE,
    value INTEGER,
    status INTEGER,
    checked BOOLEAN
);

CREATE TABLE obf_ids (
    next_available INTEGER NOT NULL
);
