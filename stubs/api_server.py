#!/usr/bin/env python3
# This is a stand-in for the counting-station web API that the app reads (ApiService), which can't
# be reached here. It answers ApiService's two calls on 127.0.0.1, computed from api-data.json
# beside it:
#   GET .../locations?year=Y&species=a,b  the stations with counts in Y for a listed species
#   GET .../locations/{id}?year=Y         one station with its daily counts in Y, per species
# Usage: python3 stubs/api_server.py [port]   (8089 by default)
import json
import os
import re
import sys
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "api-data.json")) as data_file:
    DATA = json.load(data_file)
# A species' id is 15 plus its position in the names, as in the app's Species.speciesNames.
NAMES = {15 + position: name for position, name in enumerate(DATA["species_names"])}
STATIONS = {station["id"]: station for station in DATA["stations"]}
# Each daily count gets a fixed id from its place in the data file.
COUNT_IDS = {}
for station in DATA["stations"]:
    for species_id, days in station["counts"].items():
        for day in days:
            COUNT_IDS[(station["id"], int(species_id), day)] = len(COUNT_IDS) + 1


def counts_in_year(station, year):
    """Each species id of the station with its (day, total) counts in the year, newest first."""
    for species_id, days in station["counts"].items():
        counted = sorted(((day, total) for day, total in days.items() if day.startswith(f"{year}-")), reverse=True)
        if counted:
            yield int(species_id), counted


def variance_last_season(days, day, total):
    """The change against the same day of the year before, 0 when that day has no count."""
    last = date.fromisoformat(day)
    last = last.replace(year=last.year - 1).isoformat()
    return total - days[last] if last in days else 0


def location(station, species):
    return {key: station[key] for key in ("id", "name", "gps_latitude", "gps_longitude")} | {"species": species}


def location_summary(station, year, wanted):
    species = [{"id": species_id, "name": NAMES[species_id]}
               for species_id, _ in counts_in_year(station, year) if species_id in wanted]
    return location(station, species) if species else None


def location_detail(station, year):
    species = []
    for species_id, counted in counts_in_year(station, year):
        days = station["counts"][str(species_id)]
        species.append({"id": species_id, "name": NAMES[species_id], "daily_counts": [
            {"id": COUNT_IDS[(station["id"], species_id, day)], "year": year, "count_date": day,
             "sensor_total": total, "variance_lsy": variance_last_season(days, day, total),
             "location_id": station["id"], "species_id": species_id}
            for day, total in counted]})
    return location(station, species)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        route = re.fullmatch(r".*/locations(?:/(\d+))?/?", url.path)
        if not route:
            return self.send_error(404)
        try:
            year = int(query["year"][0])
        except (KeyError, ValueError):
            return self.send_error(400)
        if route.group(1):
            station = STATIONS.get(int(route.group(1)))
            if station is None:
                return self.send_error(404)
            return self.send_json(location_detail(station, year))
        # Without a species parameter every species counts; an empty one names none.
        wanted = set(NAMES) if "species" not in query else {
            int(part) for part in query["species"][0].split(",") if part.isdigit()}
        if wanted - set(NAMES):
            return self.send_error(400)
        summaries = (location_summary(station, year, wanted) for station in DATA["stations"])
        self.send_json({"locations": [summary for summary in summaries if summary]})

    def send_json(self, body):
        payload = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
