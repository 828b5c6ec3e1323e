package unnamed;

/** Holds a start and an end figure, which may be the same one. */
public final class PathData {

  public final Figure start;
  public final Figure end;
  public final int flags;
  public final boolean closed;

  public PathData(Figure segment, int flags) {
    this.start = segment;
    this.end = segment;

    this.flags = flags;
    // True only when start and end are the same object, so this constructor always sets it true.
    this.closed = start == end;
  }

  public PathData(Figure start, Figure end, int flags) {
    this.start = start;
    this.end = end;

    this.flags = flags;
    this.closed = start == end;
  }

  /** A set of segments. */
  public static final class Figure {

    public final Segment[] segments;

    public Figure(Segment... segs) {
      this.segments = segs;
    }
  }

  /** Segment data with two normals for every three points. */
  public static final class Segment {

    public final int kind;
    public final float[] points;
    public final float[] normals;
    public final int count;

    public Segment(int kind, float[] points, float[] normals, int count) {
      this.kind = kind;
      // Two normal values are needed for every three point values; for example, 9 point floats
      // need 6 normal floats. Long products avoid int overflow.
      Assertions.checkArgument(points.length * 2L == normals.length * 3L);
      this.points = points;
      this.normals = normals;
      this.count = count;
    }
  }
}
