/*
 * Combines the path sources that precede this builder into one output path, either by appending
 * them or by a boolean path operation chosen by the merge mode. visit must run first: it claims
 * those sources as children and removes them from the content list. getPath then resets outputPath
 * and fills it. For the boolean modes, applyOp treats the first child apart from the rest and
 * flattens any PathGroup through its transform matrix. outputPath, tempPath and unionPath are
 * reused, so each call overwrites the previous result.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class CompoundPathBuilder implements PathSource, ListIteratorVisitor {
   public final ArrayList children = new ArrayList<>();
   public final Path outputPath = new Path();
   public final ShapeMerge shapeGroup;
   public final Path tempPath = new Path();
   public final Path unionPath = new Path();

   public CompoundPathBuilder(ShapeMerge shapeGroup) {
      this.shapeGroup = shapeGroup;
   }

   /**
    * Needs at least one child, since children.get(0) throws on an empty list. Children 1 to n-1
    * are appended into unionPath and child 0 into tempPath, then the op runs on tempPath against
    * unionPath. With children [A, B, C] and REVERSE_DIFFERENCE, the result is (C plus B) minus A.
    */
   public final void applyOp(Path.Op op) {
      this.unionPath.reset();
      this.tempPath.reset();

      for(int i = this.children.size() - 1; i >= 1; --i) {
         PathSource content = (PathSource)this.children.get(i);
         if (content instanceof PathGroup) {
            PathGroup group = (PathGroup)content;
            ArrayList groupContents = (ArrayList)group.getContents();

            for(int j = groupContents.size() - 1; j >= 0; --j) {
               Path path = ((PathSource)groupContents.get(j)).getPath();
               Matrix matrix = group.matrix;
               TransformAnimation transform = group.transform;
               // A group without a transform uses its own matrix reset to identity, so its paths
               // keep their coordinates.
               if (transform != null) {
                  matrix = transform.getMatrix();
               } else {
                  matrix.reset();
               }

               path.transform(matrix);
               this.unionPath.addPath(path);
            }
         } else {
            this.unionPath.addPath(content.getPath());
         }
      }

      int i = 0;
      PathSource first = (PathSource)this.children.get(0);
      if (first instanceof PathGroup) {
         PathGroup group = (PathGroup)first;
         List contents = group.getContents();

         while(true) {
            ArrayList list = (ArrayList)contents;
            if (i >= list.size()) {
               break;
            }

            Path path = ((PathSource)list.get(i)).getPath();
            Matrix matrix = group.matrix;
            TransformAnimation transform = group.transform;
            if (transform != null) {
               matrix = transform.getMatrix();
            } else {
               matrix.reset();
            }

            path.transform(matrix);
            this.tempPath.addPath(path);
            ++i;
         }
      } else {
         this.tempPath.set(first.getPath());
      }

      this.outputPath.op(this.tempPath, this.unionPath, op);
   }

   @Override
   public final void collectTrimPaths(List contents, List paths) {
      for(int i = 0; i < this.children.size(); ++i) {
         ((PathSource)this.children.get(i)).collectTrimPaths(contents, paths);
      }
   }

   @Override
   public final Path getPath() {
      this.outputPath.reset();
      ShapeMerge shapeGroup = this.shapeGroup;
      if (shapeGroup.hidden) {
         return this.outputPath;
      } else {
         switch(shapeGroup.mode) {
         case MERGE:
            for(int i = 0; i < this.children.size(); ++i) {
               this.outputPath.addPath(((PathSource)this.children.get(i)).getPath());
            }
            break;
         case ADD:
            this.applyOp(Path.Op.UNION);
            break;
         case SUBTRACT:
            // REVERSE_DIFFERENCE keeps unionPath minus tempPath, so the first child is cut out of
            // the others.
            this.applyOp(Path.Op.REVERSE_DIFFERENCE);
            break;
         case INTERSECT:
            this.applyOp(Path.Op.INTERSECT);
            break;
         case EXCLUDE_INTERSECTIONS:
            this.applyOp(Path.Op.XOR);
            break;
         default:
            break;
         }

         return this.outputPath;
      }
   }

   @Override
   public final void visit(ListIterator iterator) {
      // Rewinds to this builder's own position; the loop body is empty because previous() both
      // moves and tests.
      while(iterator.hasPrevious() && iterator.previous() != this) {
      }

      // Earlier elements are visited nearest first, so children.get(0) is the source directly
      // before this builder.
      while(iterator.hasPrevious()) {
         ContentElement content = (ContentElement)iterator.previous();
         if (content instanceof PathSource) {
            this.children.add((PathSource)content);
            iterator.remove();
         }
      }

   }
}
