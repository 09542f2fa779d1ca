/*
 * Turns the metadata strings in a Kotlin class header into resolved results. createScope builds a
 * lazy package scope for file-facade and multifile-part headers, and createPackageParts builds
 * class data for class headers. Both methods take the header's data (or its incompatibleData),
 * check the kind, require a string table and decode with MetadataReader. A decode failure is
 * rethrown only when the header's metadata version counts as compatible; otherwise the method
 * returns null. On success the result carries the header version, a pre-release flag from
 * hasExpectedVersion and a stability from getStability. The components field must be assigned
 * before any call, because every method reaches it through getComponents.
 */
package unnamed;

import java.util.Set;

public final class MetadataClassResolver
{
   /**
    * Header kinds accepted by createPackageParts.
    */
   public static final Set CLASS_KINDS = CollectionUtils.setOf(KotlinClassKind.CLASS);
   /**
    * Header kinds accepted by createScope.
    */
   public static final Set FILE_FACADE_KINDS = ByteArraysKt.toSet(new KotlinClassKind[] {KotlinClassKind.FILE_FACADE, KotlinClassKind.MULTIFILE_CLASS_PART});
   /**
    * Exact version that hasExpectedVersion compares against.
    */
   public static final MetadataVersion VERSION_1_1_11;
   public static final MetadataVersion VERSION_1_1_13;
   public ResolverComponents components;

   static
   {
      new MetadataVersion(new int[] {1, 1, 2}, false);
      VERSION_1_1_11 = new MetadataVersion(new int[] {1, 1, 11}, false);
      VERSION_1_1_13 = new MetadataVersion(new int[] {1, 1, 13}, false);
   }

   public final LazyScope createScope(PackageFragment packageFragment, ClassRequest request)
   {
      KotlinClassHeader header = request.classHeader;
      MetadataVersion version = header.metadataVersion;
      String data[] = header.data;

      // incompatibleData is the fallback when the regular data array is absent.
      if (data == null)
      {
         data = header.incompatibleData;
      }
      if (data != null)
      {
         // Any other kind discards the data, and the method returns null.
         if (!FILE_FACADE_KINDS.contains(header.kind))
         {
            data = null;
         }
      }
      if (data != null)
      {
         String[] stringTable = header.strings;
         // Without a string table nothing is decoded, and the result is null.
         if (stringTable != null)
         {
            Pair pair;
            try
            {
               try
               {
                  // the reader may throw ProtoDecodeException without declaring it
                  if (false)
                  {
                     throw (ProtoDecodeException) null;
                  }
                  pair = MetadataReader.readPackageDataFrom(data, stringTable);
               } catch (ProtoDecodeException exception)
               {
                  throw new IllegalStateException((new StringBuilder("Could not read data from ")).append(request.getLocation()).toString(), exception);
               }
            } catch (Throwable error)
            {
               // Calling getClass on configuration throws NullPointerException if it is null, so
               // this line works as a non-null check.
               getComponents().configuration.getClass();
               VersionRange effective = this.getCurrentVersion();
               VersionRange candidate;
               if (version.isStrictSemantics)
               {
                  candidate = MetadataVersion.INSTANCE;
               } else
               {
                  candidate = MetadataVersion.INSTANCE_NEXT;
               }

               // The effective limit is the later of the current version and the candidate,
               // compared by major then minor.
               if (candidate.major > effective.major || candidate.major >= effective.major && candidate.minor > effective.minor)
               {
                  effective = candidate;
               }
               int minor = version.minor;
               int major = version.major;
               boolean compatible = false;
               // Version 1.0 and any major 0 never count as compatible. Otherwise a version is
               // compatible when it is not later than the limit. For example, with a limit of 1.7,
               // 1.6 is compatible, 1.8 is not, and 2.0 is not.
               if ((major != 1 || minor != 0) && major != 0)
               {
                  compatible = !(major > effective.major || major >= effective.major && minor > effective.minor);
               }
               // a compatible version means the failure is real
               if (compatible)
               {
                  // The header claims a supported version, so a failure to decode it is a real
                  // error, including the IllegalStateException wrapped above.
                  throw error;
               }
               // An unsupported version explains the failure, so it is swallowed and the method
               // returns null.
               pair = null;
            }
            if (pair != null)
            {
               NameResolver nameResolver = (NameResolver)pair.first;
               PackageProto packageProto = (PackageProto)pair.second;
               this.createClassHeader(request);
               boolean flag = this.hasExpectedVersion(request);
               Stability stability = this.getStability(request);
               PackagePartSource source = new PackagePartSource(request, packageProto, nameResolver, flag, stability);
               ResolverComponents resolverComponents = this.getComponents();
               // This name only describes the scope, built from the source part and the package
               // fragment.
               String debugName = (new StringBuilder("scope for ")).append(source).append(" in ").append(packageFragment).toString();
               BuiltInsInitializer initializer = BuiltInsInitializer.INSTANCE;
               return new LazyScope(packageFragment, packageProto, nameResolver, version, source, resolverComponents, debugName, initializer);
            }
         }
      }
      return null;
   }

   public final PackageParts createPackageParts(ClassRequest request)
   {
      KotlinClassHeader header = request.classHeader;
      MetadataVersion version = header.metadataVersion;
      String data[] = header.data;

      if (data == null)
      {
         data = header.incompatibleData;
      }
      if (data != null)
      {
         // Same steps as createScope, except that only the class kind is accepted and class data
         // is decoded.
         if (!CLASS_KINDS.contains(header.kind))
         {
            data = null;
         }
      }
      if (data != null)
      {
         String[] stringTable = header.strings;
         if (stringTable != null)
         {
            Pair pair;
            try
            {
               try
               {
                  // the reader may throw ProtoDecodeException without declaring it
                  if (false)
                  {
                     throw (ProtoDecodeException) null;
                  }
                  pair = MetadataReader.readClassDataFrom(data, stringTable);
               } catch (ProtoDecodeException exception)
               {
                  throw new IllegalStateException((new StringBuilder("Could not read data from ")).append(request.getLocation()).toString(), exception);
               }
            } catch (Throwable error)
            {
               getComponents().configuration.getClass();
               VersionRange effective = this.getCurrentVersion();
               VersionRange candidate;
               if (version.isStrictSemantics)
               {
                  candidate = MetadataVersion.INSTANCE;
               } else
               {
                  candidate = MetadataVersion.INSTANCE_NEXT;
               }

               if (candidate.major > effective.major || candidate.major >= effective.major && candidate.minor > effective.minor)
               {
                  effective = candidate;
               }
               int minor = version.minor;
               int major = version.major;
               boolean compatible = false;
               if ((major != 1 || minor != 0) && major != 0)
               {
                  // Same compatibility rule as in createScope: 1.0 and major 0 are rejected, and
                  // anything later than the effective limit is incompatible.
                  compatible = !(major > effective.major || major >= effective.major && minor > effective.minor);
               }
               // a compatible version means the failure is real
               if (compatible)
               {
                  throw error;
               }
               pair = null;
            }
            if (pair != null)
            {
               NameResolver nameResolver = (NameResolver)pair.first;
               ClassProto classProto = (ClassProto)pair.second;
               this.createClassHeader(request);
               boolean flag = this.hasExpectedVersion(request);
               // The pre-release flag goes into the source element together with the stability.
               PreReleaseInfo preReleaseInfo = new PreReleaseInfo(flag);
               Stability stability = this.getStability(request);
               BinarySourceElement sourceElement = new BinarySourceElement(request, preReleaseInfo, stability);
               return new PackageParts(nameResolver, classProto, version, sourceElement);
            }
         }
      }
      return null;
   }

   public final ResolverComponents getComponents()
   {
      ResolverComponents resolverComponents = this.components;

      if (resolverComponents == null)
      {
         // This call throws, so an unassigned components field never reaches callers as null.
         Intrinsics.throwUninitializedPropertyAccessException("components");
         throw null;
      }
      return resolverComponents;
   }

   public final boolean hasExpectedVersion(ClassRequest request)
   {
      getComponents().configuration.getClass();
      ResolverComponents resolverComponents = this.getComponents();

      resolverComponents.configuration.getClass();
      KotlinClassHeader header = request.classHeader;
      // True only when bit 2 of the header's extra flags is set and the version equals 1.1.11
      // exactly.
      return (header.extraInt & 2) != 0 && header.metadataVersion.equals(VERSION_1_1_11);
   }

   // Describes the version mismatch, or returns null when the class is compatible.
   public final ClassHeaderInfo createClassHeader(ClassRequest request)
   {
      getComponents().configuration.getClass();
      KotlinClassHeader kotlinClassHeader = request.classHeader;
      MetadataVersion version = kotlinClassHeader.metadataVersion;

      VersionRange effective = getCurrentVersion();

      VersionRange candidate;
      if (version.isStrictSemantics)
      {
         candidate = MetadataVersion.INSTANCE;
      } else
      {
         candidate = MetadataVersion.INSTANCE_NEXT;
      }

      if (candidate.major > effective.major || candidate.major >= effective.major && candidate.minor > effective.minor)
      {
         effective = candidate;
      }
      int minor = version.minor;
      int major = version.major;
      boolean compatible = false;
      if ((major != 1 || minor != 0) && major != 0)
      {
         compatible = !(major > effective.major || major >= effective.major && minor > effective.minor);
      }
      // Compatible headers get null, so callers can treat a non-null result as a mismatch.
      if (compatible)
      {
         return null;
      }
      // The description records the header version, the current version, this resolver's version
      // and the later of the expected version and this resolver's version.
      MetadataVersion current = MetadataVersion.INSTANCE;
      MetadataVersion ownVersion = this.getCurrentVersion();
      MetadataVersion ownVersionForMax = this.getCurrentVersion();
      MetadataVersion expected;
      if (version.isStrictSemantics)
      {
         expected = current;
      } else
      {
         expected = MetadataVersion.INSTANCE_NEXT;
      }
      MetadataVersion maxVersion;
      // Picks the later version by major then minor; on a tie the resolver's own version is kept.
      if (expected.major > ownVersionForMax.major || expected.major >= ownVersionForMax.major && expected.minor > ownVersionForMax.minor)
      {
         maxVersion = expected;
      } else
      {
         maxVersion = ownVersionForMax;
      }
      String string = request.getLocation();
      return new ClassHeaderInfo(version, current, ownVersion, maxVersion, string);
   }

   public final Stability getStability(ClassRequest request)
   {
      getComponents().configuration.getClass();
      int flags = request.classHeader.extraInt;
      // Unstable only when bit 16 is set and bit 32 is clear. For example, flags 16 give UNSTABLE,
      // while 48 or 0 give STABLE.
      if ((flags & 16) != 0 && (flags & 32) == 0)
      {
         return Stability.UNSTABLE;
      }
      return Stability.STABLE;
   }

   public final MetadataVersion getCurrentVersion()
   {
      getComponents().configuration.getClass();
      // Always returns the same version once components is confirmed set.
      return MetadataVersion.INSTANCE;
   }
}
