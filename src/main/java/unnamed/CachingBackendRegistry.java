/*
 * Creates transport backends on demand from factories that a loader finds by name, and caches each
 * created backend in a map so that later lookups of the same name return the same object. The
 * inputs given at construction supply the application context and both clocks to every backend
 * this registry creates.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class CachingBackendRegistry {
   public final HashMap backendsByName;
   public final BackendFactoryLoader factoryRegistry;
   public final CreationInputs backendContext;

   public CachingBackendRegistry(Context context, CreationInputs backendContext) {
      BackendFactoryLoader loader = new BackendFactoryLoader(context, 10);
      this.backendsByName = new HashMap();
      this.factoryRegistry = loader;
      this.backendContext = backendContext;
   }

   /**
    * Runs under the lock on this registry, so two threads asking for the same new name create one
    * backend. A name with no factory returns null and is not stored, so a later call looks the
    * factory up again.
    */
   public final TransportBackendHandle getBackend(String name) {
      HashMap map = this.backendsByName;
      synchronized(this) {
         boolean cached = map.containsKey(name);
         TransportBackendHandle foundBackend;
         if (!cached) {
            CctBackendFactory factory = this.factoryRegistry.getFactory(name);
            if (factory == null) {
               return null;
            }

            CreationInputs inputs = this.backendContext;
            foundBackend = factory.create(new BackendCreationInfo(inputs.applicationContext, inputs.wallClock, inputs.monotonicClock, name));
            map.put(name, foundBackend);
         } else {
            foundBackend = (TransportBackendHandle)map.get(name);
         }

         return foundBackend;
      }
   }
}
