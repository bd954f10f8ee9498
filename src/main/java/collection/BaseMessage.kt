package collection

/**
 * A message of the data collection: what the player state reporter's pipeline collects and queues
 * for upload. Each kind of message (such as NtgMessageBase's) extends it with its own fields.
 */
abstract class BaseMessage
