/*
 * Value type for one thread in a crash report: a name, an importance and an ImmutableList of
 * frames, exposed through the ExecutionThread getters. equals accepts any ExecutionThread whose
 * getters match, not only another ThreadInfo, and hashCode mixes the same three fields.
 */
package unnamed;

import unnamed.CrashReport.Session.Event.Application.Execution.ExecutionThread;

public final class ThreadInfo extends ExecutionThread {
    public final String name;
    public final int importance;
    public final ImmutableList<ExecutionThread.Frame> frames;

    @Override
    public ImmutableList<ExecutionThread.Frame> getFrames() {
        return frames;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    /**
     * name and frames must be non-null, because equals and hashCode call methods on both.
     */
    public ThreadInfo(String name, int importance, ImmutableList frames, ThreadInfoAccess ignored) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ExecutionThread) {
            ExecutionThread thread = (ExecutionThread)other;
            return this.name.equals(thread.getName()) && this.importance == thread.getImportance() && this.frames.equals(thread.getFrames());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from name.hashCode() ^ 1000003, then multiplies the running value by 1000003
        // before XORing in each further field.
        return ((this.name.hashCode() ^ 1000003) * 1000003 ^ this.importance) * 1000003 ^ this.frames.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = LogStrings.newBuilder("Thread{name=");
        builder.append(this.name);
        builder.append(", importance=");
        builder.append(this.importance);
        builder.append(", frames=");
        builder.append(this.frames);
        builder.append("}");
        return builder.toString();
    }
}
