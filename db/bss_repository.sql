-- The table that both plug-ins read and blackships writes: one row per image asset.
CREATE TABLE IF NOT EXISTS asset (
  asset_id VARCHAR(255) NOT NULL PRIMARY KEY,
  display_name TEXT,
  description TEXT,
  title_variant TEXT,
  creator TEXT,
  date TEXT,
  format TEXT,
  medium TEXT,
  dimensions TEXT,
  source TEXT,
  keywords TEXT,
  subject TEXT,
  copyright_notes TEXT,
  thumbnail TEXT,
  medium_image TEXT,
  large_image TEXT,
  repository_id VARCHAR(255)
);
