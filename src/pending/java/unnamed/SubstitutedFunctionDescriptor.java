/*
 * Function descriptor fixed as a final, public, non-external, non-inline, non-suspend declaration.
 * newCopy builds another instance and carries over preserveSource. substitute runs the superclass
 * substitution. When any parameter type carries a parameter name, it then renames the parameters
 * after those names and substitutes once more through a copy builder, so the new names take
 * effect.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubstitutedFunctionDescriptor extends FunctionDescriptorBase {
   public SubstitutedFunctionDescriptor(DeclarationContainer container, SubstitutedFunctionDescriptor original, AnnotationSet annotations, boolean preserveSource) {
      super(container, original, MemberModality.FINAL, MemberVisibility.PUBLIC, annotations, MemberKind.DECLARATION);
      this.isSubstituted = true;
      this.preserveSource = preserveSource;
      this.isExpect = false;
   }

   @Override
   public final boolean isExternal() {
      return false;
   }

   @Override
   public final boolean isInline() {
      return false;
   }

   @Override
   public final boolean isSuspend() {
      return false;
   }

   @Override
   public final FunctionMember newCopy(ChainNode source, AnnotationSet annotations, DeclarationContainer container, FunctionDeclaration original, ComponentKey name, MemberKind kind) {
      // getClass() rejects a null container, annotations or source with NullPointerException.
      container.getClass();
      annotations.getClass();
      source.getClass();
      return new SubstitutedFunctionDescriptor(container, (SubstitutedFunctionDescriptor)original, annotations, this.preserveSource);
   }

   @Override
   public final FunctionMember substitute(CopyBuilder builder) {
      SubstitutedFunctionDescriptor substituted = (SubstitutedFunctionDescriptor) super.substitute(builder);
      FunctionMember result = substituted;
      if (result == null) {
         return null;
      }
      // Parameters are left alone unless at least one type yields a name; the loop returns as soon
      // as the list runs out.
      List parameters = result.getValueParameters();
      if (!parameters.isEmpty()) {
         // Nothing to rename unless some parameter type carries a name
         Iterator iterator = parameters.iterator();
         TypeReference type;
         do {
            if (!iterator.hasNext()) {
               return result;
            }
            type = ((ParameterDeclaration) iterator.next()).getType();
         } while (TypeNames.extractParameterName(type) == null);

         Iterable typedParameters = result.getValueParameters();
         // One entry per parameter, null where the type carries no name.
         ArrayList names = new ArrayList<>(IterableSizes.sizeOrDefault(typedParameters, 10));
         for (ParameterDeclaration parameter : (Iterable<ParameterDeclaration>) typedParameters) {
            names.add(TypeNames.extractParameterName(parameter.getType()));
         }

         // offset is how many parameters exceed the names list; it shifts each parameter's index
         // onto names.
         int offset = result.getValueParameters().size() - names.size();
         if (offset == 0) {
            // Skip the copy when every name already matches
            ArrayList pairs = ListOps.zip(names, result.getValueParameters());
            if (pairs.isEmpty()) {
               return result;
            }
            // The loop stops at the first pair whose names differ and falls through to the rename;
            // reaching the end returns the result unchanged.
            Iterator pairIterator = pairs.iterator();
            ValuePair pair;
            do {
               if (!pairIterator.hasNext()) {
                  return result;
               }
               pair = (ValuePair) pairIterator.next();
            } while (ObjectChecks.areEqual((ComponentKey) pair.first, ((ParameterDeclaration) pair.second).getName()));
         }

         Iterable allParameters = result.getValueParameters();
         ArrayList renamed = new ArrayList<>(IterableSizes.sizeOrDefault(allParameters, 10));
         for (ParameterDeclaration parameter : (Iterable<ParameterDeclaration>) allParameters) {
            ComponentKey name = parameter.getName();
            int index = parameter.index;
            // Uses the parameter's own index, not its position in the loop. With offset 0, the
            // parameter at index 2 takes names[2], while a null entry or a negative nameIndex
            // keeps the old name.
            int nameIndex = index - offset;
            if (nameIndex >= 0) {
               ComponentKey newName = (ComponentKey) names.get(nameIndex);
               if (newName != null) {
                  name = newName;
               }
            }
            // Each copy is built against substituted and keeps its index.
            renamed.add(parameter.copyWith(substituted, name, index));
         }

         CopyBuilder copyBuilder = result.newCopyBuilder(TypeMapping.DEFAULT);
         boolean hasUnnamedParameters = false;
         // Records whether any parameter type lacked a name, even though such parameters kept
         // their old names.
         for (Object name : names) {
            if (name == null) {
               hasUnnamedParameters = true;
               break;
            }
         }
         copyBuilder.hasUnnamedParameters = hasUnnamedParameters;
         copyBuilder.valueParameters = renamed;
         copyBuilder.original = substituted.getOriginalFunction();
         // Calls the superclass substitute directly, so this override does not run again on its
         // own output; getClass() then throws if that substitution returned null.
         result = ((SubstitutedFunctionDescriptor) result).superSubstitute(copyBuilder);
         result.getClass();
      }
      return result;
   }

   private FunctionMember superSubstitute(CopyBuilder builder) {
      return super.substitute(builder);
   }
}
