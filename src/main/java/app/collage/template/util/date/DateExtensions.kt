package app.collage.template.util.date

import java.time.Instant
import java.util.Date

/** Reads an ISO-8601 instant such as "2024-05-01T10:00:00.000Z", the form card end dates come in. */
fun String.toDate(): Date = Date.from(Instant.parse(this))
