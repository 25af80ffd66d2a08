package model

/** Marks a class that is read from or written to JSON (e.g. a purchase payload parsed with Gson). */
interface JsonModel
