package app.access.ui

/**
 * The data of a row of a mesh list section (a key and value, a badge, an empty-section message, a
 * schedule): the section picks the row's item from the data's type.
 */
interface ItemData
