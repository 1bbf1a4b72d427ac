/**
 * Handed to AtomicTable when it is built; nothing is asked of it yet.
 */
class LoadStatusManager
{
}
