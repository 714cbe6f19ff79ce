/*
 * Bundles many unrelated jobs into one class that keeps just two untyped fields, delegate and
 * state. Which constructor built an instance decides what those fields hold, and each method casts
 * them to the types it expects. So a method only works on an instance built for its role; on any
 * other instance the cast throws ClassCastException. The roles are Kotlin type-checker queries
 * (mostly forwarded to TypeOps), upper-bound erasure, string interning, reading an ABI name list,
 * building React Native module lists and unwinding a host's lifecycle, streaming a network fetch
 * with progress, releasing resource-cache entries, WebSocket upgrade and extension negotiation,
 * reflective view property setters, linear gradient shaders, chunked UTF-8 decoding and a
 * predefined signature registry. A few methods keep state across calls: decodeUtf8Chunk stores
 * leftover bytes in state, getGroupValues caches its list there, and internStringId advances
 * a shared counter.
 */
package unnamed;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;

import expo.modules.kotlin.services.Service;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * One object can serve as any of these callback and query interfaces, but each interface method
 * relies on delegate and state having been set up for it by the matching constructor.
 */
public final class MultiFacade implements HttpCallback, TypeCheckerContext, TypeContext, NameTable, ShaderSource, Releaser, ViewPropertyDelegate {
	/**
	 * Holds the primary collaborator for the current role, for example a ConcurrentHashMap, a
	 * WeakReference to an app context, a WebSocketImpl, a CharsetDecoder or a gradient direction.
	 */
	public Object delegate;
	/**
	 * Holds the secondary collaborator or mutable state for the current role, for example an
	 * AtomicInteger counter, a LifecycleState, leftover undecoded bytes or a service map.
	 */
	public Object state;

	/**
	 * Kind 19 sets up interning: a concurrent map in delegate and a counter starting at 0 in
	 * state, both used by internStringId. Every other kind leaves delegate null and puts a plain
	 * HashMap in state.
	 */
	public MultiFacade(int kind) {
		switch (kind) {
			case 19:
			delegate = new ConcurrentHashMap<>();
			state = new AtomicInteger(0);
			return;
			default:
			state = new HashMap<>();
			return;
		}
	}

	/**
	 * Reads a big-endian stream made of one arch id byte, an unsigned 16-bit name count, and then
	 * each name as an unsigned 16-bit byte length followed by that many UTF-8 bytes. For example,
	 * 01 00 01 00 03 'a' 'b' 'c' yields "arm64-v8a" in delegate and ["abc"] in state. A stream
	 * that ends early makes DataInputStream throw EOFException.
	 */
	public static MultiFacade readArchitectureList(InputStream inputStream) throws IOException {
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		byte archId = dataInputStream.readByte();
		String abi;
		switch (archId) {
			case 4:
			abi = "x86";
			break;
			case 2:
			abi = "armeabi-v7a";
			break;
			case 3:
			abi = "x86_64";
			break;
			case 1:
			abi = "arm64-v8a";
			break;
			default:
			// An id outside 1..4 is reported through Failures.stateError, and the method returns
			// null if that call returns.
			Failures.stateError("Unrecognized arch id: " + archId);
			return null;
		}
		// readShort sign-extends, so the mask maps it back to 0..65535; a stored 0xFFFF reads as
		// -1 and becomes 65535.
		int count = dataInputStream.readShort() & 65535;
		ArrayList list = new ArrayList();
		for (int index = 0; index < count; index++) {
			byte[] nameBytes = new byte[65535 & dataInputStream.readShort()];
			dataInputStream.readFully(nameBytes);
			list.add(new String(nameBytes, StandardCharsets.UTF_8));
		}
		// Uses the no-argument constructor, so both fields are filled in here: the ABI string in
		// delegate and a read-only list of names in state.
		MultiFacade pair = new MultiFacade();
		pair.delegate = abi;
		pair.state = Collections.unmodifiableList(list);
		return pair;
	}

	/**
	 * Returns the shared EMPTY instance for an empty list, so callers get no new AttributeList
	 * when there is nothing to wrap.
	 */
	public static AttributeList attributesOf(List list) {
		if (list.isEmpty()) {
			return AttributeList.EMPTY;
		}
		return new AttributeList(list);
	}

	/**
	 * Both markers must be TypeCtor. Three tests are tried in turn: structural equality through
	 * TypeOps, then the CtorEquality held in state, then the constructor pairs in the delegate
	 * map. The map counts in either direction, so map[left] == right or map[right] == left is
	 * enough. With a null map only the first two tests apply.
	 */
	@Override
	public boolean areEqualTypeConstructors(ConstructorMarker l, ConstructorMarker r) {
		if (!(l instanceof TypeCtor)) {
			Requirements.fail("Failed requirement.");
			return false;
		}
		if (!(r instanceof TypeCtor)) {
			Requirements.fail("Failed requirement.");
			return false;
		}
		if (TypeOps.constructorsEqual(l, r)) {
			return true;
		}
		TypeCtor left = (TypeCtor) l;
		TypeCtor right = (TypeCtor) r;
		Map matching = (Map) this.delegate;
		if (((CtorEquality) this.state).areEqual(left, right)) {
			return true;
		}
		if (matching != null) {
			TypeCtor leftMatch = (TypeCtor) matching.get(left);
			TypeCtor rightMatch = (TypeCtor) matching.get(right);
			return leftMatch != null && leftMatch.equals(right) || rightMatch != null && rightMatch.equals(left);
		}
		return false;
	}

 /**
  * The delegate must be a list of PackageSource. The first pass gathers every source's native
  * modules in list order, and also puts sources that are TurboPackageSource into one shared group.
  * The second pass calls createViewManagers on each source in the same order.
  */
 public final ModuleLists buildNativeModules(ReactApplicationContext reactApplicationContext) {
	 List list = (List) this.delegate;
	 ArrayList modules = new ArrayList();
	 TurboPackageGroup turboGroup = new TurboPackageGroup();
	 turboGroup.packages = new ArrayList();
	 Iterator<Object> iterator = list.iterator();
	 while (iterator.hasNext()) {
		 PackageSource source = (PackageSource) iterator.next();
		 modules.addAll(source.createNativeModules(reactApplicationContext));
		 if (source instanceof TurboPackageSource) {
			 turboGroup.packages.add(source);
		 }
	 }
	 // The turbo group always goes last, after every per-package module, even when no source
	 // joined it.
	 modules.add(turboGroup);
	 ArrayList viewManagers = new ArrayList();
	 Iterator<Object> iterator2 = list.iterator();
	 while (iterator2.hasNext()) {
		 PackageSource source = (PackageSource) iterator2.next();
		 viewManagers.addAll(source.createViewManagers());
	 }
	 return new ModuleLists(modules, viewManagers);
 }

 /**
  * True only for a class constructor whose simple type is not nullable.
  */
 @Override
 public final boolean isNonNullClassType(SimpleMarker type) {
	 return TypeOps.isClassConstructor(typeConstructorOf(type)) && !TypeOps.isNullableSimple(type);
 }

 /**
  * Star-projects the default type when the options carry one. Otherwise it uses the fallback held
  * by the LazyValue in delegate, which the ErasureConfig constructor sets up. The fallback also
  * applies when star projection yields null.
  */
 public final UnwrappedKotlinType resolveUpperBound(ErasureOptions options) {
	 SimpleKotlinType defaultType = options.defaultType;
	 if (defaultType == null) {
	return (FallbackType) ((LazyValue) this.delegate).getValue();
	 }
	 UnwrappedKotlinType starProjected = MiscUtils.starProjected(defaultType);
	 return starProjected == null ? (FallbackType) ((LazyValue) this.delegate).getValue() : starProjected;
 }

 @Override
 public final boolean isCapturedType(SimpleMarker type) {
	 SimpleKotlinType simpleType = TypeOps.asSimpleType(type);
	 CapturedMarker captured = simpleType != null ? TypeOps.asCapturedType(this, getLowerBoundOrSelf(simpleType)) : null;
	 return captured != null;
 }

 /**
  * Results are memoized per (parameter, options) pair through the MemoizedFunction that the
  * ErasureConfig constructor stored in state.
  */
 public final KotlinTypeBase getErasedUpperBound(TypeParam parameter, ErasureOptions options) {
	 return (KotlinTypeBase) ((MemoizedFunction) this.state).invoke(new ErasureKey(parameter, options));
 }

 @Override
 public final boolean isIntegerLiteralType(SimpleMarker type) {
	 return TypeOps.isIntegerLiteralConstructor(TypeOps.constructorOf(type));
 }

 /**
  * Creates the list on the first call and caches it in state, so later calls return the same
  * instance.
  */
 public final List getGroupValues() {
	 SubstitutionList substitutionList = (SubstitutionList) this.state;
	 if (substitutionList == null) {
	substitutionList = new SubstitutionList(this);
	this.state = substitutionList;
	 }
	 return substitutionList;
 }

 @Override
 public final boolean hasFlexibleNullability(UnwrappedKotlinType type) {
	 return TypeOps.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeOps.isMarkedNullable(upperBoundIfFlexible(type));
 }

	/**
	 * The fast path reads the map without locking. The locked path checks again, so two threads
	 * racing on the same new key cannot both take an id. Ids go out from 0 in first-seen order:
	 * "a"→0, "b"→1, then "a" again→0. This needs the kind-19 constructor, and a null key makes
	 * ConcurrentHashMap throw.
	 */
	public int internStringId(String key) {
		ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) delegate;
		Integer existing = (Integer) concurrentHashMap.get(key);
		if (existing != null) {
			return existing.intValue();
		}
		synchronized (concurrentHashMap) {
			Integer existing2 = (Integer) concurrentHashMap.get(key);
			if (existing2 != null) {
				return existing2.intValue();
			}
			// The counter only advances when a key is actually added, because this line is reached
			// only after the second lookup under the lock misses.
			int id = ((AtomicInteger) state).getAndIncrement();
			concurrentHashMap.putIfAbsent(key, Integer.valueOf(id));
			return id;
		}
	}

	/**
	 * An index out of range returns null instead of throwing; for a type with 2 arguments, index 2
	 * or -1 gives null.
	 */
	@Override
 public final ArgumentMarker getArgumentOrNull(SimpleMarker type, int index) {
	 if (index < 0 || index >= TypeOps.argumentsCount(type)) {
	return null;
	 }
	 return TypeOps.argumentAt(type, index);
 }

 /**
  * Unwinds the context according to the stored LifecycleState. Ordinal 0 does nothing, ordinal 1
  * destroys, and ordinal 2 pauses and then destroys. Each call is logged just before it is made.
  * State is reset to BEFORE_CREATE afterwards, even when the context is null.
  */
 public final void handleLifecycleState(ReactContext reactContext) {
	 EventLogger logger = (EventLogger) this.delegate;
	 if (reactContext != null) {
	int ordinal = ((LifecycleState) this.state).ordinal();
	if (ordinal != 0) {
		if (ordinal == 1) {
	logger.logEvent("ReactContext.onHostDestroy()", null);
	reactContext.onHostDestroy();
		} else if (ordinal == 2) {
	logger.logEvent("ReactContext.onHostPause()", null);
	reactContext.onHostPause();
	logger.logEvent("ReactContext.onHostDestroy()", null);
	reactContext.onHostDestroy();
		}
	}
	 }
	 this.state = LifecycleState.BEFORE_CREATE;
 }

 /**
  * True only for DeferredType instances.
  */
 @Override
 public final boolean isLazyType(TypeMarker type) {
	 return type instanceof DeferredType;
 }

 /**
  * Builds a checker state with both flags set, this object as its type context, and the default
  * preparator and refiner.
  */
 public final CheckerState createCapturingContext() {
	 return new CheckerState(true, true, this, DefaultPreparator.INSTANCE, DefaultRefiner.INSTANCE);
 }

 @Override
 public final SimpleKotlinType lowerBound(FlexibleKotlinType flexibleType) {
	 return TypeOps.lowerBoundOf(flexibleType);
 }

 /**
  * Tells the producer listener that the fetch was cancelled and then calls the consumer's
  * onCancellation, in that order.
  */
 public final void onNetworkFetchCancellation() {
	 FetchState fetchState = (FetchState) this.delegate;
	 FetchContext context = fetchState.context;
	 context.listener.onProducerCancel(context, "NetworkFetchProducer");
	 fetchState.consumer.onCancellation();
 }

 @Override
 public final void visitType(SimpleMarker type) {
	 TypeOps.checkSimple(type);
 }

 /**
  * The listener hears about the error, then that the network producer was the last one reached
  * (unsuccessfully), and then gets the origin set. The consumer's onFailure comes last, so
  * listeners have all seen the error first.
  */
 public final void onNetworkFetchFailure(Exception exc) {
	 FetchState fetchState = (FetchState) this.delegate;
	 FetchContext context = fetchState.context;
	 context.listener.onProducerError(context, "NetworkFetchProducer", exc, null);
	 context.listener.onUltimateProducerReached(context, "NetworkFetchProducer", false);
	 context.setOrigin("network", "default");
	 fetchState.consumer.onFailure(exc);
 }

 @Override
 public final boolean isStarProjection(ArgumentMarker argument) {
	 return TypeOps.isStarProjection(argument);
 }

 /**
  * Copies the stream into a pooled output stream through a 16384-byte buffer borrowed from the
  * pool. When the length is unknown (0 or less), the first pool bucket size is the starting
  * capacity. After each non-empty read it hands the partial data to the producer and reports
  * progress.
  */
 public final void streamNetworkResponse(InputStream inputStream, int contentLength) throws IOException {
	 Tracing.isEnabled();
	 FetchProducer producer = (FetchProducer) this.state;
	 FetchState fetchState = (FetchState) this.delegate;
	 SizedBytePool bytePool = (SizedBytePool) producer.bytePool;
	 MultiFacade streamFactory = (MultiFacade) producer.streamFactory;
	 PooledOutputStream outputStream = contentLength > 0 ? new PooledOutputStream((MemoryPool) streamFactory.delegate, contentLength) : new PooledOutputStream((MemoryPool) streamFactory.delegate, ((MemoryPool) streamFactory.delegate).bucketSizes[0]);
	 byte[] buffer = bytePool.get(16384);
	 try {
	while (true) {
		int read = inputStream.read(buffer);
		// A read of -1 ends the stream. A read of 0 writes nothing and just loops again.
		if (read < 0) {
			break;
		} else if (read > 0) {
			outputStream.write(buffer, 0, read);
			producer.handleIntermediateResult(outputStream, fetchState);
			int count = outputStream.count;
			// With a known length, progress is count / contentLength, so 8192 of 32768 bytes gives
			// 0.25. Without one it is 1 − e^(−count/50000), which nears 1 but never reaches it:
			// 50000 bytes gives about 0.632 and 100000 about 0.865.
			float progress = contentLength > 0 ? (float) count / contentLength : 1.0f - ((float) Math.exp(-count / 50000.0));
			fetchState.consumer.onProgressUpdate(progress);
		}
	}
	((TypeOps) producer.fetcher).onFetchComplete(fetchState);
	// Reached only when the stream ends normally; an IOException skips both completion calls but
	// still runs the finally block.
	producer.handleFinalResult(outputStream, fetchState);
	 } finally {
	// The buffer is always returned to the pool and the output stream closed, whether the copy
	// succeeds or throws.
	bytePool.release(buffer);
	outputStream.close();
	 }
	 Tracing.isEnabled();
 }

 @Override
 public final SimpleKotlinType upperBound(FlexibleKotlinType flexibleType) {
	 return TypeOps.upperBoundOf(flexibleType);
 }

 /**
  * Unwraps a definitely-not-null wrapper to its original type. Any other type is returned as it
  * is.
  */
 public final RigidMarker getLowerBoundOrSelf(SimpleMarker type) {
	 NotNullWrapper wrapper = TypeOps.asDefinitelyNotNull(type);
	 SimpleKotlinType original = wrapper != null ? wrapper.original : null;
	 return original == null ? (RigidMarker) type : original;
 }

 /**
  * Array-valued property updates are ignored.
  */
 @Override
 public final void onViewPropertyUpdate(View view, String str, ReadableArray readableArray) {
 }

 @Override
 public final FlexibleKotlinType asFlexibleType(TypeMarker type) {
	 return TypeOps.asFlexibleType(type);
 }

 /**
  * The delegate weakly holds an AppContext. Registration fails if that context has been collected
  * or it has no React context yet. The service is built from the first public constructor, which
  * may take no arguments, a Context (the React context is passed) or an AppContext. Any other
  * signature fails.
  */
 public final void registerService(Class cls) {
	 try {
	 Object obj = ((WeakReference) this.delegate).get();
	 if (obj == null) {
	Requirements.fail("Cannot register a service to an invalid app context.");
	 } else {
	AppContext appContext = (AppContext) obj;
	ReactApplicationContext reactContext = appContext.host.reactContext();
	if (reactContext == null) {
		Requirements.fail("Required value was null.");
	} else {
		Service service = null;
		Constructor constructor = (Constructor) ArrayUtils.first(cls.getConstructors());
		Class[] parameterTypes = constructor.getParameterTypes();
		if (parameterTypes.length == 0) {
	// A null argument array is accepted by reflection for a zero-parameter constructor.
	service = (Service) constructor.newInstance(null);
		} else if (parameterTypes.length == 1) {
	Object parameterType = ArrayUtils.first(parameterTypes);
	if (Checks.areEqual(parameterType, Context.class)) {
		service = (Service) constructor.newInstance(reactContext);
	} else if (Checks.areEqual(parameterType, AppContext.class)) {
		service = (Service) constructor.newInstance(appContext);
	}
		}
		if (service == null) {
	Requirements.fail("Service " + cls.getSimpleName() + " has an invalid constructor.");
		} else {
	// Each ServiceAlias annotation names an extra key class, so one service can be found under
	// several interfaces.
	ServiceAlias[] aliases = service.getClass().getAnnotationsByType(ServiceAlias.class);
	ArrayList aliasClasses = new ArrayList(aliases.length);
	for (ServiceAlias alias : aliases) {
		aliasClasses.add(alias.clazz());
	}
	ArrayList registered = aliasClasses.isEmpty() ? null : aliasClasses;
	// the service is registered under its declared aliases, or under its own class when none are declared
	for (Object key : (List) (registered != null ? registered : Lists.listOf(service.getClass()))) {
		((LinkedHashMap) this.state).put((Class) key, service);
	}
		}
	}
	 }
	 } catch (Throwable thrown) {
	// Checked exceptions from reflective construction leave the method unchanged and unwrapped,
	// even though the method declares no throws clause.
	throw sneakyThrow(thrown);
	 }
 }

 /**
  * Returns the lower bound of a flexible type, or the type itself as a simple type otherwise.
  */
 @Override
 public final SimpleKotlinType lowerBoundIfFlexible(TypeMarker type) {
	 FlexibleKotlinType flexible = TypeOps.asFlexibleType(type);
	 SimpleKotlinType lower = flexible != null ? TypeOps.lowerBoundOf(flexible) : null;
	 return lower == null ? TypeOps.asSimpleType(type) : lower;
 }

 /**
  * Erases the first upper bound for a type parameter. A class-like bound keeps its type arguments
  * only where the substitution can map them. A type-parameter bound is erased through its own
  * bounds, and the result is substituted with OUT variance. For example, with T absent from the
  * substitution, List<T> becomes List<*>. An empty result returns the shared EMPTY set.
  */
 public final TypeSet collectSupertypeBounds(Substitution substitution, List list, ErasureOptions options) {
	 SubstitutionMap substitutionMap = substitution.map;
	 TypeSet bounds = new TypeSet();
	 Iterator iterator = list.iterator();
	 // only the first upper bound is examined
	 if (iterator.hasNext()) {
	KotlinTypeBase upperBound = (KotlinTypeBase) iterator.next();
	Classifier classifier = upperBound.getConstructor().getDeclaration();
	if (classifier instanceof ClassLike) {
		Set visited = options.visitedParameters;
		UnwrappedKotlinType unwrapped = upperBound.unwrap();
		UnwrappedKotlinType erased;
		if (unwrapped instanceof FlexibleKotlinType) {
			FlexibleKotlinType flexible = (FlexibleKotlinType) unwrapped;
			SimpleKotlinType lower = flexible.lowerBound;
			if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclaration() != null) {
				Iterable parameters = lower.getConstructor().getParameters();
				ArrayList arguments = new ArrayList(Iterables.collectionSizeOrDefault(parameters));
				for (TypeParam parameter : (Iterable<TypeParam>) parameters) {
					ArgumentMarker argument = (ArgumentMarker) CollectionsExt.getOrNull(parameter.getIndex(), upperBound.getArguments());
					boolean isVisited = visited != null && visited.contains(parameter);
					// An argument becomes a star projection when the bound has no argument at that
					// index, when its parameter is already in visitedParameters, or when the
					// substitution has no entry for its type.
					if (argument == null || isVisited || substitutionMap.get(argument.getType()) == null) {
						argument = new StarProjection(parameter);
					}
					arguments.add(argument);
				}
				// The same argument rewrite is done on both the lower and the upper bound of a
				// flexible type, and they are then rejoined.
				lower = TypeReplacement.replaceArguments(lower, arguments, null, 2);
			}
			SimpleKotlinType upper = flexible.upperBound;
			if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclaration() != null) {
				Iterable parameters = upper.getConstructor().getParameters();
				ArrayList arguments = new ArrayList(Iterables.collectionSizeOrDefault(parameters));
				for (TypeParam parameter : (Iterable<TypeParam>) parameters) {
					ArgumentMarker argument = (ArgumentMarker) CollectionsExt.getOrNull(parameter.getIndex(), upperBound.getArguments());
					boolean isVisited = visited != null && visited.contains(parameter);
					if (argument == null || isVisited || substitutionMap.get(argument.getType()) == null) {
						argument = new StarProjection(parameter);
					}
					arguments.add(argument);
				}
				upper = TypeReplacement.replaceArguments(upper, arguments, null, 2);
			}
			erased = TypeFactory.flexibleType(lower, upper);
		} else {
			if (!(unwrapped instanceof SimpleKotlinType)) {
				Errors.noWhenBranch();
				return null;
			}
			SimpleKotlinType simple = (SimpleKotlinType) unwrapped;
			if (!simple.getConstructor().getParameters().isEmpty() && simple.getConstructor().getDeclaration() != null) {
				Iterable parameters = simple.getConstructor().getParameters();
				ArrayList arguments = new ArrayList(Iterables.collectionSizeOrDefault(parameters));
				for (TypeParam parameter : (Iterable<TypeParam>) parameters) {
					ArgumentMarker argument = (ArgumentMarker) CollectionsExt.getOrNull(parameter.getIndex(), upperBound.getArguments());
					boolean isVisited = visited != null && visited.contains(parameter);
					if (argument == null || isVisited || substitutionMap.get(argument.getType()) == null) {
						argument = new StarProjection(parameter);
					}
					arguments.add(argument);
				}
				erased = TypeReplacement.replaceArguments(simple, arguments, null, 2);
			} else {
				erased = simple;
			}
		}
		// Enhancement from the original unwrapped bound is carried onto the erased type before
		// substitution.
		bounds.add(substitution.safeSubstitute(Enhancement.inheritEnhancement(erased, unwrapped), ProjectionVariance.OUT_VARIANCE));
	} else if (classifier instanceof TypeParam) {
		Set visited = options.visitedParameters;
		// A parameter already in visitedParameters gets the fallback upper bound instead of being
		// expanded again, which stops mutually bounded parameters from recursing forever.
		if (visited != null && visited.contains(classifier)) {
			bounds.add(resolveUpperBound(options));
		} else {
			List upperBounds = ((TypeParam) classifier).getUpperBounds();
			bounds.addAll(collectSupertypeBounds(substitution, upperBounds, options));
		}
	}
	 }
	 BackingMap backing = bounds.backing;
	 // The backing store is built before its length is read, so the emptiness test sees the final
	 // contents.
	 backing.build();
	 if (backing.length > 0) {
	return bounds;
	 }
	 return TypeSet.EMPTY;
 }

 @Override
 public final UnwrappedKotlinType capturedLowerType(CapturedMarker capturedType) {
	 return TypeOps.lowerTypeOf(capturedType);
 }

 /**
  * Follows parent indices from the given entry until it reaches -1, putting each short name at the
  * front so parts come out outermost first. Ordinal 0 adds a class part, ordinal 1 adds a package
  * part, and ordinal 2 adds a class part and marks the name local. For example, entries {0:
  * package "kotlin", parent -1}, {1: class "Map", parent 0} and {2: class "Entry", parent 1} read
  * from index 2 give packages [kotlin], classes [Map, Entry] and local false.
  */
 public final Trio readNameQualifiers(int index) {
	 LinkedList packageParts = new LinkedList();
	 LinkedList classParts = new LinkedList();
	 boolean isLocal = false;
	 while (index != -1) {
	QualifiedNameEntry entry = ((QualifiedNameTable) this.state).entries.get(index);
	String shortName = ((StringTable) this.delegate).strings.get(entry.shortName);
	int ordinal = entry.kind.ordinal();
	if (ordinal != 0) {
		if (ordinal != 1) {
			if (ordinal != 2) {
	Errors.noWhenBranch();
	return null;
			}
			classParts.addFirst(shortName);
			isLocal = true;
		} else {
			packageParts.addFirst(shortName);
		}
	} else {
		classParts.addFirst(shortName);
	}
	index = entry.parentIndex;
	 }
	 return new Trio(packageParts, classParts, isLocal);
 }

 /**
  * A type that is not simple uses the constructor of its flexible lower bound.
  */
 @Override
 public final TypeCtor typeConstructorOf(TypeMarker type) {
	 SimpleKotlinType simpleType = TypeOps.asSimpleType(type);
	 if (simpleType == null) {
	simpleType = lowerBoundIfFlexible(type);
	 }
	 return TypeOps.constructorOf(simpleType);
 }

 @Override
 public final Collection supertypes(ConstructorMarker constructor) {
	 return TypeOps.supertypesOf(constructor);
 }

 @Override
 public final boolean isAnyConstructor(ConstructorMarker constructor) {
	 return TypeOps.isAnyConstructor(constructor);
 }

 @Override
 public final SimpleKotlinType lowerBoundOf(FlexibleKotlinType flexibleType) {
	 return TypeOps.lowerBoundOf(flexibleType);
 }

 @Override
 public final TypeCtor typeConstructor(SimpleMarker type) {
	 return TypeOps.constructorOf(type);
 }

 @Override
 public final CaptureKind captureMode(CapturedMarker capturedType) {
	 return TypeOps.captureStatusOf(capturedType);
 }

 @Override
 public final boolean isDefinitelyNotNullType(TypeMarker type) {
	 SimpleKotlinType simpleType = TypeOps.asSimpleType(type);
	 NotNullWrapper wrapper = simpleType != null ? TypeOps.asDefinitelyNotNull(simpleType) : null;
	 return wrapper != null;
 }

 @Override
 public final boolean isNothingConstructor(ConstructorMarker constructor) {
	 return TypeOps.isNothingConstructor(constructor);
 }

 @Override
 public final SimpleKotlinType getTypeAlias(SimpleMarker type) {
	 return TypeOps.abbreviationOf(type);
 }

 @Override
 public final SimpleKotlinType asSimpleType(TypeMarker type) {
	 return TypeOps.asSimpleType(type);
 }

 @Override
 public final CapturedMarker asCapturedType(SimpleMarker type) {
	 return TypeOps.asCapturedType(this, getLowerBoundOrSelf(type));
 }

 /**
  * Decrements the entry's client count, which must be above zero. If the entry is not orphaned and
  * the count reaches zero, it moves into the exclusives map. The reference to close is chosen
  * under the cache lock but closed after the lock is released. The observer is told only when the
  * entry became exclusive, and eviction runs last.
  */
 @Override
 public void release(Object obj) {
	 ResourceCache cache = (ResourceCache) this.state;
	 CacheEntry entry = (CacheEntry) this.delegate;
	 boolean becameExclusive;
	 ResourceReference reference;
	 synchronized (cache) {
	becameExclusive = false;
	// These inner locks are on the same cache monitor that is already held, so Java's reentrant
	// locking lets them through without blocking.
	synchronized (cache) {
		MiscUtils.checkState(entry.clientCount > 0);
		entry.clientCount--;
	}
	synchronized (cache) {
		if (!entry.isOrphan && entry.clientCount == 0) {
			cache.exclusives.put(entry.key, entry);
			becameExclusive = true;
		}
	}
	reference = cache.referenceToClose(entry);
	 }
	 // Closing outside the synchronized block keeps the close from running while other threads
	 // wait on the cache lock.
	 ResourceReference.closeSafely(reference);
	 if (!becameExclusive) {
	entry = null;
	 }
	 if (entry != null) {
	EntryObserver observer = entry.observer;
	if (observer != null) {
		CacheKey key = entry.key;
		StreamExchange target = (StreamExchange) observer.target;
		// The key is recorded under the target's own lock, because pendingKeys is a plain
		// LinkedHashSet.
		synchronized (target) {
			target.pendingKeys.add(key);
		}
	}
	 }
	 cache.updateParams();
	 cache.evictIfNeeded();
 }

 @Override
 public final boolean isFinalClassConstructor(ConstructorMarker constructor) {
	 return TypeOps.isFinalClassConstructor(constructor);
 }

 @Override
 public final UnwrappedKotlinType unwrap(TypeMarker type) {
	 return TypeOps.unwrapType(type);
 }

 @Override
 public final SimpleKotlinType simpleTypeOf(KotlinTypeBase type) {
	 return TypeOps.asSimpleType(type);
 }

 @Override
 public final UnwrappedKotlinType argumentType(ArgumentMarker argument) {
	 return TypeOps.projectedType(this, argument);
 }

 @Override
 public final boolean isOldCapturedType(CapturedMarker capturedType) {
	 return TypeOps.isOldCaptured(capturedType);
 }

 @Override
 public final void visitTypeArguments(SimpleMarker type) {
	 TypeOps.checkAbbreviation(type);
 }

 @Override
 public final boolean isClassConstructor(ConstructorMarker constructor) {
	 return TypeOps.isClassConstructor(constructor);
 }

 @Override
 public final int parametersCount(ConstructorMarker constructor) {
	 return TypeOps.parametersCount(constructor);
 }

 @Override
 public final boolean isDefinitelyNotNullSimpleType(SimpleMarker type) {
	 return TypeOps.asDefinitelyNotNull(type) != null;
 }

 @Override
 public final boolean hasRecursiveBounds(TypeParam parameter, ConstructorMarker constructor) {
	 return TypeOps.dependsOnConstructor(parameter, constructor);
 }

 /**
  * Argument lists may be a rigid type or an ArgumentList; any other kind is reported through
  * Errors.failWith.
  */
 @Override
 public final ArgumentMarker getTypeArgument(ArgumentListMarker arguments, int index) {
	 if (arguments instanceof RigidMarker) {
	return TypeOps.argumentAt((TypeMarker) arguments, index);
	 } else if (arguments instanceof ArgumentList) {
	return ((ArgumentList) arguments).get(index);
	 } else {
	StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
	Errors.failWith(builder, Reflection.FACTORY.kotlinClass(arguments.getClass()));
	return null;
	 }
 }

 @Override
 public final int getArgumentCount(TypeMarker type) {
	 return TypeOps.argumentsCount(type);
 }

 /**
  * A failed HTTP call fails the WebSocket with no response attached.
  */
 @Override
 public final void onFailure(HttpCall call, IOException e) {
	 ((WebSocketImpl) this.delegate).failWebSocket(e, null);
 }

 @Override
 public final String getString(int index) {
				return ((StringTable) this.delegate).strings.get(index);
			}

 /**
  * Checks the upgrade response first. On IOException it completes the exchange, fails the socket
  * and closes the response. It then parses every Sec-WebSocket-Extensions header and stores the
  * result on the socket. Finally it starts the reader and writer, signals open and runs the read
  * loop.
  */
 @Override
 public void handleWebSocketUpgrade(HttpCall call, HttpResponse response) {
  StreamExchange exchange = response.exchange;
  WebSocketStreams streams;
  try {
   ((WebSocketImpl) this.delegate).checkUpgradeSuccess(response, exchange);
   streams = exchange.newWebSocketStreams();
  } catch (IOException e) {
   if (exchange != null) {
    exchange.complete(true, true, null);
   }
   ((WebSocketImpl) this.delegate).failWebSocket(e, response);
   HttpUtil.closeQuietly(response);
   return;
  }
  HeaderList headers = response.headers;
  int size = headers.size();
  boolean perMessageDeflate = false;
  boolean clientNoContextTakeover = false;
  boolean serverNoContextTakeover = false;
  boolean unexpectedValues = false;
  Integer clientMaxWindowBits = null;
  Integer serverMaxWindowBits = null;
  for (int headerIndex = 0; headerIndex < size; headerIndex++) {
   if (StringsExt.equalsIgnoreCase(headers.name(headerIndex), "Sec-WebSocket-Extensions")) {
    String header = headers.value(headerIndex);
    int pos = 0;
    // Each pass handles one comma-separated extension; tokens and parameters are trimmed of
    // surrounding spaces.
    while (pos < header.length()) {
     int extensionEnd = HttpUtil.delimiterOffsetFrom(header, ',', pos, 0, 4);
     int extensionTokenEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd);
     int tokenStart = HttpUtil.skipLeadingSpaces(pos, extensionTokenEnd, header);
     String extensionToken = header.substring(tokenStart, HttpUtil.skipTrailingSpaces(tokenStart, extensionTokenEnd, header));
     // Moves past the ';' that ended the extension token, so pos then points at that extension's
     // first parameter.
     pos = extensionTokenEnd + 1;
     if (extensionToken.equalsIgnoreCase("permessage-deflate")) {
      // A second permessage-deflate entry marks the response as unexpected.
      if (perMessageDeflate) {
       unexpectedValues = true;
      }
      while (pos < extensionEnd) {
       int parameterEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd);
       int equalsIndex = HttpUtil.delimiterOffset(header, '=', pos, parameterEnd);
       int nameStart = HttpUtil.skipLeadingSpaces(pos, equalsIndex, header);
       String name = header.substring(nameStart, HttpUtil.skipTrailingSpaces(nameStart, equalsIndex, header));
       String value;
       if (equalsIndex < parameterEnd) {
        equalsIndex++;
        int valueStart = HttpUtil.skipLeadingSpaces(equalsIndex, parameterEnd, header);
        value = header.substring(valueStart, HttpUtil.skipTrailingSpaces(valueStart, parameterEnd, header));
        // Surrounding double quotes are dropped, so "\"10\"" becomes 10.
        if (value.length() >= 2 && StringsExt.startsWith(value, "\"", false) && value.endsWith("\"")) {
         value = value.substring(1, value.length() - 1);
        }
       } else {
        value = null;
       }
       pos = parameterEnd + 1;
       if (name.equalsIgnoreCase("client_max_window_bits")) {
        if (clientMaxWindowBits != null) {
         unexpectedValues = true;
        }
        // A missing or non-numeric value gives null and falls through to the line that marks the
        // response unexpected. A valid integer skips that line through continue.
        clientMaxWindowBits = value != null ? Numbers.toIntOrNull(value) : null;
        if (clientMaxWindowBits != null) {
         continue;
        }
       } else if (name.equalsIgnoreCase("client_no_context_takeover")) {
        if (clientNoContextTakeover) {
         unexpectedValues = true;
        }
        // The no-context-takeover flags take no value, so "client_no_context_takeover=1" is
        // unexpected.
        if (value != null) {
         unexpectedValues = true;
        }
        clientNoContextTakeover = true;
        continue;
       } else if (name.equalsIgnoreCase("server_max_window_bits")) {
        if (serverMaxWindowBits != null) {
         unexpectedValues = true;
        }
        serverMaxWindowBits = value != null ? Numbers.toIntOrNull(value) : null;
        if (serverMaxWindowBits != null) {
         continue;
        }
       } else if (name.equalsIgnoreCase("server_no_context_takeover")) {
        if (serverNoContextTakeover) {
         unexpectedValues = true;
        }
        if (value != null) {
         unexpectedValues = true;
        }
        serverNoContextTakeover = true;
        continue;
       }
       // Reached for unknown parameter names and for window bits that did not parse.
       unexpectedValues = true;
      }
      // Set after the parameters are read, so a later permessage-deflate entry triggers the
      // duplicate check.
      perMessageDeflate = true;
     } else {
      unexpectedValues = true;
     }
    }
   }
  }
  // Every field is stored on the socket even when the response ends up rejected just below.
  DeflateParameters parameters = new DeflateParameters(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
  ((WebSocketImpl) this.delegate).extensions = parameters;
  // the server may only pick server_max_window_bits in the range 8..15
  if (unexpectedValues || clientMaxWindowBits != null
    || (serverMaxWindowBits != null && !(8 <= serverMaxWindowBits && 15 >= serverMaxWindowBits))) {
   // Queued outgoing messages are dropped under the socket's lock before the close is requested.
   synchronized ((WebSocketImpl) this.delegate) {
    ((WebSocketImpl) this.delegate).messageQueue.clear();
    ((WebSocketImpl) this.delegate).close(1010, "unexpected Sec-WebSocket-Extensions in response header");
   }
  }
  try {
   // The thread name uses the redacted URL, so the name holds no URL parts that redacted() strips.
   String name = HttpUtil.USER_AGENT + " WebSocket " + ((UrlInfo) ((WebSocketRequest) this.state).url).redacted();
   ((WebSocketImpl) this.delegate).initReaderAndWriter(name, streams);
   WebSocketImpl webSocket = (WebSocketImpl) this.delegate;
   // onOpen runs before loopReader, so the listener sees the open before any incoming message.
   webSocket.listener.onOpen(webSocket, response);
   ((WebSocketImpl) this.delegate).loopReader();
  } catch (Exception e) {
   ((WebSocketImpl) this.delegate).failWebSocket(e, null);
  }
 }

 @Override
 public final boolean isTypeParameterConstructor(ConstructorMarker constructor) {
	 return TypeOps.isTypeParameterConstructor(constructor);
 }

 @Override
 public final boolean isNewCapturedType(CapturedMarker capturedType) {
	 return capturedType instanceof NewCapturedMarker;
 }

 @Override
 public final VarianceKind argumentVariance(ArgumentMarker argument) {
	 return TypeOps.varianceOf(argument);
 }

 @Override
 public final SimpleKotlinType upperBoundIfFlexible(TypeMarker type) {
	 FlexibleKotlinType flexible = TypeOps.asFlexibleType(type);
	 SimpleKotlinType upper = flexible != null ? TypeOps.upperBoundOf(flexible) : null;
	 return upper == null ? TypeOps.asSimpleType(type) : upper;
 }

 @Override
 public final ArgumentMarker getArgumentAt(TypeMarker type, int index) {
	 return TypeOps.argumentAt(type, index);
 }

 @Override
 public final boolean isStubType(SimpleMarker type) {
	 return TypeOps.isStubSimple(type);
 }

 @Override
 public final boolean isNothingType(SimpleMarker type) {
	 return TypeOps.isNothingConstructor(TypeOps.constructorOf(type));
 }

 @Override
 public final int argumentListSize(ArgumentListMarker arguments) {
	 if (arguments instanceof SimpleMarker) {
	return TypeOps.argumentsCount((TypeMarker) arguments);
	 } else if (arguments instanceof ArgumentList) {
	return ((ArgumentList) arguments).size();
	 } else {
	StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
	Errors.failWith(builder, Reflection.FACTORY.kotlinClass(arguments.getClass()));
	return 0;
	 }
 }

 /**
  * Compares constructors of the lowerBoundIfFlexible and upperBoundIfFlexible results. A
  * non-flexible type gives one type to both, so the answer is false.
  */
 @Override
 public final boolean boundsDifferInConstructor(TypeMarker type) {
	 SimpleKotlinType lower = lowerBoundIfFlexible(type);
	 SimpleKotlinType upper = upperBoundIfFlexible(type);
	 TypeCtor lowerConstructor = TypeOps.constructorOf(lower);
	 TypeCtor upperConstructor = TypeOps.constructorOf(upper);
	 return !Checks.areEqual(lowerConstructor, upperConstructor);
 }

 /**
  * Returns the type with nullability forced off; makeNullable below forces it on.
  */
 @Override
 public final SimpleKotlinType makeNonNullable(SimpleMarker type) {
	 return TypeOps.withNullability(type, false);
 }

 @Override
 public final CapturedMarker capturedTypeOf(SimpleKotlinType type) {
	 return TypeOps.asCapturedType(this, type);
 }

 @Override
 public final SimpleKotlinType makeNullable(SimpleMarker type) {
	 return TypeOps.withNullability(type, true);
 }

 @Override
 public final boolean isMarkedNullable(TypeMarker type) {
	 return TypeOps.isMarkedNullable(type);
 }

 @Override
 public final void visitFlexible(TypeMarker type) {
	 TypeOps.asFlexibleType(type);
 }

 @Override
 public final void checkConstructor(SimpleMarker type, ConstructorMarker constructor) {
 }

 @Override
 public final boolean isInlineClassConstructor(ConstructorMarker constructor) {
	 return TypeOps.isInlineConstructor(constructor);
 }

 /**
  * Looks up the setter by property name, and unknown names are ignored. The value is converted
  * using the view's context and the setter method is invoked on the ViewManager in delegate. An
  * indexed setter gets (view, index, value), others get (view, value). Any failure is logged and
  * rethrown as JSApplicationIllegalArgumentException naming the property and manager.
  */
 @Override
 public final void updateViewProperty(View view, String name, Object value) {
	 PropSetterRegistry registry = (PropSetterRegistry) this.state;
	 PropSetter setter = registry.setters.get(name);
	 if (setter != null) {
	String propName = setter.propName;
	try {
		Context context = view.getContext();
		Object converted = setter.convert(value, context);
		Integer index = setter.index;
		Method method = setter.setterMethod;
		if (index == null) {
			method.invoke(this.delegate, view, converted);
		} else {
			method.invoke(this.delegate, view, index, converted);
		}
	} catch (Throwable th) {
		Logging.logError(ViewManager.class, "Error while updating prop " + propName, th);
		String managerName = ((ViewManager) this.delegate).getName();
		throw new JSApplicationIllegalArgumentException("Error while updating property '" + propName + "' of a view managed by: " + managerName, th);
	}
	 }
 }

 /**
  * Returns the local flag that readNameQualifiers sets when the chain contains an ordinal-2 entry.
  */
 @Override
 public final boolean isLocalClassName(int index) {
	 Trio nameQualifiers = readNameQualifiers(index);
	 return (Boolean) nameQualifiers.third;
 }

 @Override
 public final ArgumentListMarker typeArguments(SimpleMarker type) {
	 return TypeOps.argumentsOf(type);
 }

 @Override
 public final CapturedConstructor capturedConstructor(CapturedMarker capturedType) {
	 return TypeOps.capturedConstructorOf(capturedType);
 }

 @Override
 public final SupertypesPolicy supertypeStrategy(SimpleMarker type) {
	 return TypeOps.supertypesPolicyOf(this, type);
 }

 /**
  * An empty list is reported as an argument error, and one type is returned as it is. If any type
  * is an error type, the result is an error type built from the list's text. Otherwise simple
  * types are intersected directly. If any type is flexible, the result is a flexible type whose
  * lower bound intersects all lower bounds and whose upper bound intersects all upper bounds; for
  * example, [A, B!] gives (A & B_lower .. A & B_upper).
  */
 @Override
 public final UnwrappedKotlinType intersectTypes(ArrayList types) {
	 if (types.size() != 0) {
	if (types.size() == 1) {
		return (UnwrappedKotlinType) CollectionsExt.single(types);
	} else {
		ArrayList simpleTypes = new ArrayList(Iterables.collectionSizeOrDefault(types));
		boolean hasError = false;
		boolean hasFlexible = false;
		Iterator<Object> iterator = types.iterator();
		while (iterator.hasNext()) {
			UnwrappedKotlinType type = (UnwrappedKotlinType) iterator.next();
			// Once set, hasError stays true, but the loop keeps going so flexible and unexpected
			// types are still checked.
			if (hasError || MiscUtils.isErrorType(type)) {
	hasError = true;
			}
			if (type instanceof SimpleKotlinType) {
	simpleTypes.add((SimpleKotlinType) type);
			} else if (type instanceof FlexibleKotlinType) {
	simpleTypes.add(((FlexibleKotlinType) type).lowerBound);
	hasFlexible = true;
			} else {
	Errors.noWhenBranch();
	return null;
			}
		}
		if (hasError) {
			return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, new String[]{types.toString()});
		}
		IntersectionBuilder builder = IntersectionBuilder.INSTANCE;
		if (!hasFlexible) {
			return builder.intersect(simpleTypes);
		}
		ArrayList upperTypes = new ArrayList(Iterables.collectionSizeOrDefault(types));
		Iterator<Object> iterator2 = types.iterator();
		while (iterator2.hasNext()) {
			UnwrappedKotlinType upper = FlexibleTypes.upperIfFlexible((UnwrappedKotlinType) iterator2.next());
			upperTypes.add(upper);
		}
		return TypeFactory.flexibleType(builder.intersect(simpleTypes), builder.intersect(upperTypes));
	}
	 } else {
	Failures.argumentError("Expected some types");
	return null;
	 }
 }

 @Override
 public final UnwrappedKotlinType createFlexibleType(RigidMarker lower, RigidMarker upper) {
	 return TypeOps.flexibleTypeOf(this, lower, upper);
 }

 @Override
 public final StarProjection starProjectionOf(TypeMarker type) {
	 return TypeOps.starProjectionOf(type);
 }

 @Override
 public final TypeMarker refineType(TypeMarker type) {
	 return TypeOps.refine(this, type);
 }

 @Override
 public final SimpleKotlinType upperBoundOf(FlexibleKotlinType flexibleType) {
	 return TypeOps.upperBoundOf(flexibleType);
 }

 /**
  * Package parts are joined with "/" and class parts with ".", then the two are joined with "/".
  * For example, packages [kotlin] and classes [Map, Entry] give "kotlin/Map.Entry"; with no
  * package parts the result is just "Map.Entry".
  */
 @Override
 public final String qualifiedNameOf(int index) {
	 Trio nameQualifiers = readNameQualifiers(index);
	 List packageParts = (List) nameQualifiers.first;
	 String className = CollectionsExt.joinToString((List) nameQualifiers.second, ".", null, null, null, 62);
	 return packageParts.isEmpty() ? className : CollectionsExt.joinToString(packageParts, "/", null, null, null, 62) + "/" + className;
 }

 @Override
 public final VarianceKind getVarianceKind(TypeParam parameter) {
	 ProjectionVariance variance = parameter.getVariance();
	 return TypeFactory.varianceKindOf(variance);
 }

 /**
  * The angle comes from the direction in delegate: an explicit angle, or one of four keywords
  * computed from the view's aspect ratio. The angle is normalised to [0, 360) and start and end
  * points are found inside the view. The color stops in state are resolved against the line's
  * length before the CLAMP LinearGradient is built.
  */
 @Override
 public final Shader createGradientShader(float viewWidth, float viewHeight) {
 	  double gradientAngle; 
        GradientDirection gradient = (GradientDirection) this.delegate; 
        if (gradient instanceof AngleDirection) { 
            gradientAngle = ((AngleDirection) gradient).angle; 
        } else if (gradient instanceof KeywordDirection) { 
            DirectionKeyword side = ((KeywordDirection) gradient).keyword; 
            double w = viewWidth; 
            double h = viewHeight; 
            // The keyword angles depend on the aspect ratio. For a 100×100 view atan gives 45°, so
            // ordinals 0, 1, 2 and 3 give 45, 135, 315 and 225 degrees.
            switch (side.ordinal()) { 
                case 0: 
                    gradientAngle = 90 - Math.toDegrees(Math.atan(w / h)); 
                    break; 
                case 1: 
                    gradientAngle = 90 + Math.toDegrees(Math.atan(w / h)); 
                    break;
                case 2: 
                    gradientAngle = 270 + Math.toDegrees(Math.atan(w / h)); 
                    break; 
                case 3: 
                    gradientAngle = 180 + Math.toDegrees(Math.atan(h / w)); 
                    break; 
                default: 
                    Errors.noWhenBranch(); 
                    return null; 
            } 
        } else { 
            Errors.noWhenBranch(); 
            return null; 
        }
        // Java's % keeps the dividend's sign, so −90 stays −90 and the correction below turns it
        // into 270.
        gradientAngle = gradientAngle % 360; 
        if (gradientAngle < 0) { 
            gradientAngle += 360; 
        } 
        Pair<float[], float[]> coordinates; 
        // At 0, 90, 180 and 270 degrees the slope below is zero or infinite, so these get fixed
        // endpoints: bottom to top, left to right, top to bottom and right to left. The
        // comparisons are exact, so an angle like 90.0000001 uses the general formula.
        if (gradientAngle == 0.0) { 
            coordinates = new Pair<>(new float[]{0, viewHeight}, new float[]{0, 0}); 
        } else if (gradientAngle == 90.0) { 
            coordinates = new Pair<>(new float[]{0, 0}, new float[]{viewWidth, 0}); 
        } else if (gradientAngle == 180.0) { 
            coordinates = new Pair<>(new float[]{0, 0}, new float[]{0, viewHeight}); 
        } else if (gradientAngle == 270.0) { 
            coordinates = new Pair<>(new float[]{viewWidth, 0}, new float[]{0, 0}); 
        } else { 
            // Takes the line's slope, and the slope of the perpendicular, in coordinates centred
            // on the view with y pointing up. The corner for the angle's quadrant is chosen, and
            // the endpoint is where a line through the centre meets the perpendicular through that
            // corner. For 100×100 at 45°: slope 1, perpendicular −1, corner (50, 50), c = 100, px
            // = 50, py = 50, giving start (0, 100) and end (100, 0).
            float gradientLine = (float) Math.tan(Math.toRadians(90.0 - gradientAngle)); 
            float gradientNegReciprocal = -1.0F / gradientLine; 
            float halfHeight = viewHeight / 2.0F; 
            float halfWidth = viewWidth / 2.0F; 
            float[] corner; 
            if (gradientAngle < 90) { 
                corner = new float[]{halfWidth, halfHeight}; 
            } else if (gradientAngle < 180) { 
                corner = new float[]{halfWidth, -halfHeight}; 
            } else if (gradientAngle < 270) { 
                corner = new float[]{-halfWidth, -halfHeight}; 
            } else { 
                corner = new float[]{-halfWidth, halfHeight}; 
            } 
            float c = corner[1] - (corner[0] * gradientNegReciprocal); 
            float px = c / (gradientLine - gradientNegReciprocal); 
            float py = (gradientNegReciprocal * px) + c; 
            // py is added for the start and subtracted for the end because screen y grows
            // downward, the opposite of the centred coordinates above.
            float[] start = new float[]{halfWidth - px, halfHeight + py}; 
            float[] end = new float[]{halfWidth + px, halfHeight - py}; 
            coordinates = new Pair<>(start, end); 
        }
        float[] start = coordinates.getFirst(); 
        float[] end = coordinates.getSecond(); 
 
        float dx = end[0] - start[0];
        float dy = end[1] - start[1];
        // This length is handed to resolveStops; in the 100×100, 45° example it is about 141.4.
        float distance = (float) Math.sqrt(dy * dy + dx * dx); 
 
        ArrayList<ColorStop> stops = (ArrayList<ColorStop>) MiscUtils.resolveStops((ArrayList) this.state, distance);

        int[] colors = new int[stops.size()];
        
        float[] borders = new float[stops.size()];
        int idx = 0;
        for (ColorStop stop : stops) { 
            // idx can only go negative after int overflow, which is when the overflow error is
            // raised.
            if (idx < 0) {
                CollectionErrors.throwIndexOverflow();
                throw null;
            }
            // stops without a resolved color or position keep the zero defaults
            if (stop.color != null && stop.position != null) { 
                colors[idx] = stop.color.intValue(); 
                borders[idx] = stop.position.floatValue(); 
            } 
            idx++; 
        }
        return new LinearGradient( 
                start[0], start[1], end[0], end[1], 
                colors, borders, Shader.TileMode.CLAMP 
        );
 }

 @Override
 public final boolean identicalArguments(SimpleMarker first, SimpleMarker second) {
	 return TypeOps.identicalArguments(first, second);
 }

 @Override
 public final Set getAllSupertypes(SimpleMarker type) {
	 return TypeOps.correspondingSupertypes(this, type);
 }

 @Override
 public final TypeParam getParameterAt(ConstructorMarker constructor, int index) {
	 return TypeOps.parameterAt(constructor, index);
 }

 @Override
 public final ArgumentMarker projection(CapturedConstructorMarker marker) {
	 return TypeOps.projectionOf(marker);
 }

 /**
  * Bytes held back from the previous call are put in front of this chunk. If decoding fails, 1, 2
  * and then 3 trailing bytes are dropped in turn, and the dropped bytes are saved in state for the
  * next call. For example, a chunk ending in the first two bytes of a three-byte character fails
  * twice, then decodes with those two bytes kept back. This relies on the decoder in delegate
  * reporting malformed input rather than replacing it.
  */
 public final String decodeUtf8Chunk(byte[] bytes, int length) {
	 byte[] leftover = (byte[]) state;
	 if (leftover != null) {
		 byte[] combined = new byte[leftover.length + length];
		 System.arraycopy(leftover, 0, combined, 0, leftover.length);
		 System.arraycopy(bytes, 0, combined, leftover.length, length);
		 length += leftover.length;
		 bytes = combined;
	 }
	 ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, length);
	 byte[] remainder = null;
	 boolean decoded = false;
	 int byteCountUnderrun = 0;
	 CharBuffer charBuffer = null;
	 // trailing bytes of an incomplete character are held back for the next chunk
	 while (!decoded && byteCountUnderrun < 4) {
		 try {
			 charBuffer = ((CharsetDecoder) delegate).decode(buffer);
			 decoded = true;
		 } catch (CharacterCodingException e) {
			 byteCountUnderrun++;
			 buffer = ByteBuffer.wrap(bytes, 0, length - byteCountUnderrun);
		 }
	 }
	 if (decoded && byteCountUnderrun > 0) {
		 remainder = new byte[byteCountUnderrun];
		 System.arraycopy(bytes, length - byteCountUnderrun, remainder, 0, byteCountUnderrun);
	 }
	 // When all four attempts fail, the held bytes are cleared as well, so the failed chunk is not
	 // retried with the next one.
	 state = remainder;
	 if (!decoded) {
		 Logging.logWarning("ReactNative", "failed to decode string from byte array");
		 return "";
	 }
	 if (charBuffer != null) {
		 return new String(charBuffer.array(), 0, charBuffer.length());
	 }
	 return "";
	}

 @Override
 public final boolean isIntegerLiteralConstructor(ConstructorMarker constructor) {
	 return TypeOps.isIntegerLiteralConstructor(constructor);
 }

 /**
  * The init callback fills the builder with parameters and a return type. The key is
  * owner.name(parameter descriptors)return descriptor. A return descriptor longer than one
  * character becomes an object descriptor "L…;", while a single character such as "V" or "I" is
  * kept as it is. For example, owner "java/lang/String", name "length", no parameters and return
  * "I" give "java/lang/String.length()I". A repeated key replaces the earlier entry.
  */
 public final void addFunctionSignature(String name, String returnType, Function1 init) {
	 Map map = ((SignatureRegistry) this.state).signatures;
	 SignatureBuilder builder = new SignatureBuilder(this, name, returnType);
	 init.invoke(builder);
	 String owner = (String) this.delegate;
	 ArrayList parameters = builder.parameters;
	 ArrayList parameterDescriptors = new ArrayList(Iterables.collectionSizeOrDefault(parameters));
	 for (Pair pair : (ArrayList<Pair>) parameters) {
	parameterDescriptors.add(pair.getFirst());
	 }
	 String returnDescriptor = (String) builder.returnType.getFirst();
	 String descriptor = returnDescriptor.length() > 1 ? "L" + returnDescriptor + ";" : returnDescriptor;
	 TypeQualifiers returnQualifiers = (TypeQualifiers) builder.returnType.getSecond();
	 // Qualifiers are kept in parameter order, so position i matches the i-th parameter
	 // descriptor.
	 ArrayList parameterQualifiers = new ArrayList(Iterables.collectionSizeOrDefault(parameters));
	 for (Pair pair : (ArrayList<Pair>) parameters) {
	parameterQualifiers.add(pair.getSecond());
	 }
	 String signature = owner + '.' + name + '(' + CollectionsExt.joinToString(parameterDescriptors, "", null, null, Formatters.TYPE_DESCRIPTOR, 30) + ')' + descriptor;
	 map.put(signature, new PredefinedSignature(returnQualifiers, parameterQualifiers, builder.flags));
 }

 /**
  * Takes state first and delegate second, the reverse of the two-argument constructor below; the
  * boolean only tells the two apart.
  */
 public MultiFacade(Object state, Object delegate, boolean unused) {
	 this.state = state;
	 this.delegate = delegate;
 }

 /**
  * Sets up areEqualTypeConstructors: the map of constructor pairs in delegate and the fallback
  * equality in state.
  */
 public MultiFacade(HashMap matching, CtorEquality equality) {
	 this.delegate = matching;
	 this.state = equality;
 }

 /**
  * Sets up upper-bound erasure. delegate gets a LazyValue for the fallback type used by
  * resolveUpperBound, and state gets a lock-guarded memoized function used by getErasedUpperBound.
  */
 public MultiFacade(ErasureConfig config) {
	 LockedStorage storage = new LockedStorage("Type parameter upper bound erasure results");
	 DispatchLambda fallback = new DispatchLambda(1, this);
	 this.delegate = new LazyValue(fallback);
	 this.state = storage.createMemoizedFunction(new SwitchLambda(27, this));
 }

 public MultiFacade(Object delegate, Object state) {
	 this.delegate = delegate;
	 this.state = state;
 }

 /**
  * state becomes a lock-guarded memoized function that may cache null results, built over this
  * instance.
  */
 public MultiFacade(Map delegate) {
	 this.delegate = delegate;
	 this.state = new LockedStorage("Java nullability annotation states").createMemoizedFunctionWithNullable(new SwitchLambda(22, this));
 }

 /**
  * Only the matcher is kept; the input sequence is not stored.
  */
 public MultiFacade(Matcher matcher, CharSequence input) {
	 this.delegate = matcher;
 }

 /**
  * Leaves both fields null; readArchitectureList fills them in after construction.
  */
 public MultiFacade() {
 }

 // rethrows checked exceptions from reflective construction without wrapping them
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	 // Generic casts are erased at run time, so the original Throwable is thrown as it is,
	 // including checked exceptions.
	 throw (T) thrown;
 }
}
