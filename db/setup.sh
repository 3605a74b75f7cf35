#!/bin/sh
# Installs MariaDB if missing, starts it, and creates the database, its user and the asset table
# that db/settings.properties names. Run as root.
set -e
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y mariadb-server || { apt-get update && apt-get install -y mariadb-server; }
fi
mariadb -e "SELECT 1" >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS bss_repository;
  CREATE USER IF NOT EXISTS 'bss'@'localhost' IDENTIFIED BY 'bss';
  GRANT ALL ON bss_repository.* TO 'bss'@'localhost';"
mariadb bss_repository < bss_repository.sql
