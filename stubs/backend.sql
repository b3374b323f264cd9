-- Data of the backend stand-in (stubs/java/.../Backend.java): schema and a small data set, loaded
-- into an in-memory H2 database at each start. Recipes are numbered like the ordered products.

CREATE TABLE rechte (appident VARCHAR PRIMARY KEY, internet VARCHAR NOT NULL);
INSERT INTO rechte VALUES ('BENUTZER', 'T');

-- customer_id 0 is the guest
CREATE TABLE kunde (customer_id INT PRIMARY KEY, firstname VARCHAR NOT NULL, lastname VARCHAR NOT NULL,
    strasse VARCHAR NOT NULL, ort VARCHAR NOT NULL, plz VARCHAR NOT NULL, email VARCHAR NOT NULL, phone VARCHAR NOT NULL);
INSERT INTO kunde VALUES
    (0, 'Tom', 'Gast', 'Bahnhofstr. 1', 'Bamberg', '96047', 'tom@example.org', '0951 100'),
    (1, 'Maria', 'Huber', 'Lange Str. 5', 'Bamberg', '96047', 'maria@example.org', '0951 200'),
    (2, 'Jonas', 'Keller', 'Hauptstr. 12', 'Bamberg', '96049', 'jonas@example.org', '0951 300'),
    (3, 'Lea', 'Schmid', 'Am Markt 3', 'Bamberg', '96050', 'lea@example.org', '0951 400');

-- slot: mittag or abend; category 100 is a reservation, 200 take-away
CREATE TABLE bestellung (order_id INT PRIMARY KEY, slot VARCHAR NOT NULL, customer_id INT NOT NULL REFERENCES kunde,
    total DECIMAL(10,2) NOT NULL, bestell_datum DATE NOT NULL, bestell_zeit VARCHAR NOT NULL, stabanz INT NOT NULL,
    message VARCHAR NOT NULL, rabatt DECIMAL(10,2) NOT NULL, category VARCHAR NOT NULL,
    resdatum VARCHAR NOT NULL, reszeit VARCHAR NOT NULL, resanzahl VARCHAR NOT NULL);
INSERT INTO bestellung VALUES
    (1001, 'mittag', 1, 21.94, DATE '2026-12-18', '11:30 - 13:00', 2, 'Bitte ohne Koriander', 0, '200', '', '', ''),
    (1002, 'mittag', 0, 5.35, DATE '2026-12-18', '11:30 - 13:00', 1, '', 0, '200', '', '', ''),
    (2001, 'abend', 2, 28.78, DATE '2026-12-18', '18:30', 2, 'Klingel defekt', 2.00, '200', '', '', ''),
    (2002, 'abend', 0, 9.10, DATE '2026-12-18', '17:45', 1, '', 0, '200', '', '', ''),
    (2003, 'abend', 3, 14.98, DATE '2026-12-18', '19:00', 4, 'Fensterplatz', 0, '100', '2026-12-18', '19:00', '4'),
    (2004, 'abend', 1, 31.89, DATE '2026-12-19', '18:00', 2, '', 0, '200', '', '', '');

-- product_price is net
CREATE TABLE bestellposition (id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL REFERENCES bestellung ON DELETE CASCADE, product_id INT NOT NULL, quantity INT NOT NULL,
    product_price DECIMAL(10,2) NOT NULL, product_name VARCHAR NOT NULL, variation VARCHAR NOT NULL,
    na VARCHAR DEFAULT '' NOT NULL, na1 VARCHAR DEFAULT '' NOT NULL);
INSERT INTO bestellposition (order_id, product_id, quantity, product_price, product_name, variation) VALUES
    (1001, 10, 2, 8.50, 'Sushi Lachs', '8 Stück'),
    (1001, 12, 1, 3.50, 'Miso-Suppe', ''),
    (1002, 11, 1, 5.00, 'Maki Gurke', '6 Stück'),
    (2001, 13, 1, 14.90, 'Ente kross', 'mit Reis'),
    (2001, 14, 2, 6.00, 'Gyoza', ''),
    (2002, 10, 1, 8.50, 'Sushi Lachs', '8 Stück'),
    (2003, 12, 4, 3.50, 'Miso-Suppe', ''),
    (2004, 13, 2, 14.90, 'Ente kross', 'mit Reis');

CREATE TABLE rezepte (id INT AUTO_INCREMENT PRIMARY KEY, rezeptnr INT NOT NULL, rezeptname VARCHAR NOT NULL,
    status VARCHAR NOT NULL, art VARCHAR NOT NULL);
INSERT INTO rezepte (rezeptnr, rezeptname, status, art) VALUES
    (10, 'Sushi Lachs', '1', 'MI'), (11, 'Maki Gurke', '1', 'MI'), (12, 'Miso-Suppe', '1', 'MI'),
    (13, 'Ente kross', '1', 'AB'), (14, 'Gyoza', '1', 'AB'), (15, 'Tagesdessert', '0', 'AB');

-- kategorie '' is a product ingredient, any other a category (packaging, side)
CREATE TABLE zutaten (id INT AUTO_INCREMENT PRIMARY KEY, zutatnr INT NOT NULL, preis DECIMAL(10,3) NOT NULL,
    einheit VARCHAR NOT NULL, bezeichnung VARCHAR NOT NULL, status VARCHAR NOT NULL, kategorie VARCHAR DEFAULT '' NOT NULL);
INSERT INTO zutaten (zutatnr, preis, einheit, bezeichnung, status, kategorie) VALUES
    (1, 2.40, 'kg', 'Reis', '1', ''), (2, 24.00, 'kg', 'Lachs', '1', ''), (3, 0.10, 'Blatt', 'Nori', '1', ''),
    (4, 0.80, 'Stk', 'Gurke', '1', ''), (5, 9.00, 'kg', 'Miso-Paste', '1', ''), (6, 12.00, 'kg', 'Ente', '1', ''),
    (7, 0.15, 'Stk', 'Gyoza-Teig', '1', ''), (8, 0.05, 'Portion', 'Sojasauce', '1', 'Beilage'),
    (9, 0.20, 'Stk', 'Box', '1', 'Verpackung');

CREATE TABLE rezeptzutat (id INT AUTO_INCREMENT PRIMARY KEY, rezeptnr INT NOT NULL, zutatnr INT NOT NULL,
    menge DECIMAL(10,3) NOT NULL, status VARCHAR NOT NULL, art VARCHAR NOT NULL);
INSERT INTO rezeptzutat (rezeptnr, zutatnr, menge, status, art) VALUES
    (10, 1, 0.150, '1', 'MI'), (10, 2, 0.080, '1', 'MI'), (10, 3, 1, '1', 'MI'), (10, 8, 1, '1', 'MI'), (10, 9, 1, '1', 'MI'),
    (11, 1, 0.120, '1', 'MI'), (11, 4, 0.5, '1', 'MI'), (11, 3, 1, '1', 'MI'), (11, 9, 1, '1', 'MI'),
    (12, 5, 0.030, '1', 'MI'),
    (13, 6, 0.250, '1', 'AB'), (13, 1, 0.200, '1', 'AB'), (13, 9, 1, '1', 'AB'),
    (14, 7, 6, '1', 'AB'), (14, 8, 1, '1', 'AB');

CREATE TABLE lauftext (shop VARCHAR PRIMARY KEY, html VARCHAR NOT NULL, active VARCHAR NOT NULL);
INSERT INTO lauftext VALUES
    ('abend', '<p id="glowtext" style="font-size: 22px;">Heute Abend: Ente kross zum Sonderpreis   </p>', 'T'),
    ('mittag', '<p id="glowtext" style="font-size: 22px;">Mittagsmenü ab 11:30   </p>', 'F');

CREATE TABLE tooltip (shop VARCHAR NOT NULL, id INT NOT NULL, text VARCHAR NOT NULL, active VARCHAR NOT NULL,
    PRIMARY KEY (shop, id));
INSERT INTO tooltip VALUES
    ('abend', 1, 'Lieferung ab 17:30', '1'), ('abend', 2, 'Mindestbestellwert 15 Euro', '1'),
    ('abend', 3, 'Heute Ruhetag', '0'), ('abend', 4, 'Reservierung empfohlen', '1'),
    ('mittag', 1, 'Abholung 11:30 - 13:00', '1'), ('mittag', 2, 'Mittagsmenü mit Suppe', '1'),
    ('mittag', 3, 'Nur Abholung', '0'), ('mittag', 4, 'Barzahlung', '0');
