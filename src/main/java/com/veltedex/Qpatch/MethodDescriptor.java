/*
 * Parses method descriptor strings such as "(I[Ljava/lang/String;)V" into a return type plus an
 * argument TypeList, and keeps one shared instance per string in a concurrent cache. intern checks
 * the cache, falls back to parse, and publishes the result with putIfAbsent; parse itself only
 * reads the cache. Equality and hashing use the raw descriptor string alone, while ordering
 * compares return type, then argument descriptors, then argument count. argumentSizes lazily
 * derives a second list from the arguments and stores it on the instance.
 */
package com.veltedex.Qpatch;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// 方法描述符类，用于表示方法的描述符信息
public final class MethodDescriptor implements Comparable {

    // 静态常量，用于存储加密的字符串
    private static final short[] encodedShorts = new short[]{2547, 2532, 2549, 2548, 2547, 2543, 2517, 2552, 2545, 2532, 2465, 2492, 2492, 2465, 2543, 2548, 2541, 2541, 795, 794, 780, 796, 781, 790, 783, 779, 784, 781, 863, 834, 834, 863, 785, 778, 787, 787, 1656, 1659, 1662, 1594, 1662, 1663, 1641, 1657, 1640, 1651, 1642, 1646, 1653, 1640, 1641, 1640, 1662, 1646, 1663, 1636, 1661, 1657, 1634, 1663, 1581, 1584, 1584, 1581, 1635, 1656, 1633, 1633};

    // 静态常量，用于存储方法描述符缓存
    public static final ConcurrentMap<String, MethodDescriptor> descriptorCache = new ConcurrentHashMap<>(10000, 0.75F);

    // 实例变量，用于存储方法描述符信息
    public final String descriptor;
    public final TypeDescriptor returnType;
    public final TypeList argumentTypes;

    /**
     * Filled lazily by argumentSizes; null until its first call.
     */
    public TypeList cachedArgumentSizes;

    // 解析方法描述符字符串，返回方法描述符对象（不放入缓存）
    public static MethodDescriptor parse(final String str) {
        // A null str makes ConcurrentHashMap.get throw NullPointerException, and an empty str
        // fails at charAt(0) below.
        MethodDescriptor memoized = descriptorCache.get(str);
        if (memoized != null) {
            return memoized;
        }

        final int len = str.length();
        char ch = str.charAt(0);
        // Every malformed-input path below throws IllegalArgumentException with this same message,
        // so it is built before any check.
        final int key = 0x1a93c9 ^ StringDecoder.hash("\u06da\u06ec\u06e5");
        final String message = StringDecoder.decode(encodedShorts, 0x1ad460 ^ StringDecoder.hash("\u06eb\u06e1\u06da"), 0x1aa815 ^ StringDecoder.hash("\u06df\u06e8\u06e4"), key);

        if (ch == '(') {
            // 统计大写字母个数作为参数数组的上限，并定位右括号
            int argument = 0;
            int offset = 1;
            for (; offset < len; offset++) {
                ch = str.charAt(offset);
                if (ch == ')') {
                    break;
                } else if (ch >= 'A' && ch <= 'Z') {
                    argument++;
                }
            }
            // No ')' found maps to offset 0, which joins the case of ')' being the last character
            // with no return type after it.
            if (offset >= len) {
                offset = 0;
            }
            int endPos = len - 1;
            if (offset == 0 || offset == endPos) {
                throw new IllegalArgumentException(message);
            }
            // A second ')' after the first is rejected.
            final int closePos = str.indexOf(')', offset + 1);
            if (closePos != -1) {
                throw new IllegalArgumentException(message);
            }

            // The uppercase count is only an upper bound, because class names inside L...; also
            // hold capitals; for "(I[Ljava/lang/String;)V" it is 3 while only 2 arguments are
            // parsed, so the array may keep trailing nulls.
            final TypeDescriptor[] args = new TypeDescriptor[argument];

            int argumentOffset = 1;
            int argumentCount = 0;
            do {
                ch = str.charAt(argumentOffset);
                if (ch == ')') {
                    break;
                }
                int end = argumentOffset;
                // Array dimensions are folded into the same argument token, so "[L...;" is passed
                // as one substring.
                while (ch == '[') {
                    end++;
                    ch = str.charAt(end);
                }

                if (ch == 'L') {
                    end = str.indexOf(';', end);

                    if (end == -1) {
                        throw new IllegalArgumentException(message);
                    }

                    // end moves past ';' so the substring includes it and the next argument starts
                    // right after.
                    end++;
                } else {
                    end = end + 1;
                }

                args[argumentCount] = TypeDescriptor.parseArgument(str.substring(argumentOffset, end));
                argumentCount++;
                argumentOffset = end;
            } while (true);

            // argumentOffset sits on ')' here, so the return type is everything after it, such as
            // "V" in the example above.
            final TypeDescriptor ret = TypeDescriptor.parse(str.substring(argumentOffset + 1));
            // Copies only the parsed arguments into an exact-size list, dropping the unused slots
            // of args.
            final TypeList argumentTypes = new TypeList(argumentCount);
            for (int var = 0; var < argumentCount; var++) {
                argumentTypes.set(var, args[var]);
            }
            return new MethodDescriptor(str, ret, argumentTypes);
        } else {
            throw new IllegalArgumentException(message);
        }
    }

    public static MethodDescriptor intern(String desc) {
        if (null == desc) {
            int key = 0x1a9732 ^ StringDecoder.hash("\u06d9\u06e5\u06eb");
            throw new NullPointerException(StringDecoder.decode(encodedShorts, 0x1a9775 ^ StringDecoder.hash("\u06db\u06d9\u06e5"), 0x1a9aef ^ StringDecoder.hash("\u06dc\u06d9\u06da"), key));
        } else {
            MethodDescriptor descImpl = descriptorCache.get(desc);
            if (descImpl != null) {
                return descImpl;
            } else {
                descImpl = MethodDescriptor.parse(desc);
                // If two threads parse the same string at once, putIfAbsent keeps the first stored
                // instance and both callers return it; the key equals desc because parse stores
                // its input as descriptor.
                MethodDescriptor oldDesc = descriptorCache.putIfAbsent(descImpl.descriptor, descImpl);
                descImpl = oldDesc != null ? oldDesc : descImpl;
                return descImpl;
            }
        }
    }

    public int compareDescriptors(MethodDescriptor other) {
        if (this == other) {
            return 0;
        } else {
            // Return type decides first; argument descriptors are compared as strings only on a
            // tie, and a shared prefix puts the shorter list first, so "(I)V" before "(IJ)V"
            // returns -1.
            int d = this.returnType.compare(other.returnType);
            if (d != 0) {
                return d;
            } else {
                int length = this.argumentTypes.types.length;
                int length1 = other.argumentTypes.types.length;
                int min = Math.min(length, length1);
                int i;
                for (i = 0; i < min; ++i) {
                    TypeDescriptor type = this.argumentTypes.get(i);
                    TypeDescriptor otherType = other.argumentTypes.get(i);
                    int compareTo = type.descriptor.compareTo(otherType.descriptor);
                    if (compareTo != 0) {
                        return compareTo;
                    }
                }

                if (length < length1) {
                    return -1;
                } else if (length > length1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Builds a list the same length as argumentTypes in which arguments whose sort is 1, 2, 3, 6
     * or 8 become TypeDescriptor.WIDE and all others are kept. The field write is unsynchronized,
     * so concurrent first calls may each build a list and the last write is kept.
     */
    public TypeList argumentSizes() {
        TypeList cachedSizes = this.cachedArgumentSizes;
        if (cachedSizes != null) {
            return this.cachedArgumentSizes;
        } else {
            int length = this.argumentTypes.types.length;
            TypeList sizes = new TypeList(length);
            int size = 0;

            for (int i = 0; i < length; ++i) {
                TypeDescriptor type = this.argumentTypes.get(i);
                int sort = type.sort;

                boolean requiresInt2L;
                switch (sort) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    case 8:
                        requiresInt2L = true;
                        break;
                    default:
                        requiresInt2L = false;
                }

                if (requiresInt2L) {
                    type = TypeDescriptor.WIDE;
                    size++;
                }

                sizes.set(i, type);
            }

            // When nothing was replaced, the original argument list is reused instead of the copy.
            if (size == 0) {
                sizes = this.argumentTypes;
            }

            this.cachedArgumentSizes = sizes;
            return this.cachedArgumentSizes;
        }
    }

    /**
     * desc and ret are null-checked, but args is stored as given.
     */
    public MethodDescriptor(String desc, TypeDescriptor ret, TypeList args) {
        if (desc == null) {
            int key = 0x1a8f6b ^ StringDecoder.hash("\u06d8\u06da\u06d6");
            throw new NullPointerException(StringDecoder.decode(encodedShorts, 0x1a8cdc ^ StringDecoder.hash("\u06d8\u06e0\u06d6"), 0x1a88fc ^ StringDecoder.hash("\u06d7\u06df\u06d6"), key));
        }
        if (ret == null) {
            int key = 0x1a98d4 ^ StringDecoder.hash("\u06d9\u06e6\u06e2");
            throw new NullPointerException(StringDecoder.decode(encodedShorts, 0x1a8d4e ^ StringDecoder.hash("\u06d8\u06e4\u06da"), 0x1abe31 ^ StringDecoder.hash("\u06e5\u06e4\u06e2"), key));
        } else {
            this.descriptor = desc;
            this.returnType = ret;
            this.argumentTypes = args;
            this.cachedArgumentSizes = null;
        }
    }

    // 比较两个方法描述符对象的顺序，用于排序
    @Override
    public int compareTo(Object obj) {
        // A non-MethodDescriptor argument makes this cast throw ClassCastException.
        MethodDescriptor other = (MethodDescriptor) obj;
        return this.compareDescriptors(other);
    }

    // 比较两个方法描述符对象是否相等
    @Override
    public boolean equals(Object obj) {
        // Only the descriptor string counts, matching hashCode below.
        return this == obj || obj instanceof MethodDescriptor && descriptor.equals(((MethodDescriptor) obj).descriptor);
    }

    // 返回方法描述符的哈希码
    @Override
    public int hashCode() {
        return descriptor.hashCode();
    }

    // 返回方法描述符的字符串表示形式
    @Override
    public String toString() {
        return descriptor;
    }
}
