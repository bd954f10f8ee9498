package app.vfservice

/**
 * The VOD store's calls made without the converter registry (GarveMex's second client). None is
 * made yet: the client is only built.
 */
interface SecondaryService
