CREATE TABLE tests (type TEXT, id INTEGER, title TEXT, premium INTEGER,
    answers TEXT, second_answers TEXT, score INTEGER, elapsed INTEGER, PRIMARY KEY (type, id));
INSERT INTO tests (type, id, title, premium, answers, second_answers) VALUES
('TYPE_A', 1, 'A weekend by the sea', 0, 'spent|took|crowded|view|set|despite|caught|worth', NULL),
('TYPE_A', 2, 'Learning to cook', 1, 'make|recipe|turned|ingredients|taste|tips|succeed|proud', NULL),
('TYPE_B', 1, 'The village library', 0, 'in|which|been|as|of|to|the|than', NULL),
('TYPE_B', 2, 'A night at the museum', 1, 'to|had|such|were|who/that|on|for|it', NULL),
('TYPE_C', 1, 'Working from home', 0, 'employees|flexibility|advantage|comfortable|distractions|productive|unexpectedly|successful', NULL),
('TYPE_C', 2, 'City gardens', 1, 'popularity|residents|beautiful|neighbourhood/neighborhood|growth|pollution|enjoyable|responsibility', NULL),
('TYPE_D', 1, 'Key word transformations 1', 0, 'had better|was not|in spite|took up|is said|would rather', 'not go|allowed to|of the rain|swimming|to be|stay/stayed'),
('TYPE_D', 2, 'Key word transformations 2', 1, 'has been|looking forward|unless you|so tired|no longer|it was not', 'working here|to seeing|hurry|that she|lives/lives here|until');
