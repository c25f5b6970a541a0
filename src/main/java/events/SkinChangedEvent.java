package events;

/**
 * Posted on EventBus when the Theme panel stores a new skin.
 */
public final class SkinChangedEvent {
}
