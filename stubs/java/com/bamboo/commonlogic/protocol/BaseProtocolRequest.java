/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.protocol;

import com.bamboo.foundation.network.NetworkRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: its params in the order they were added (a null value is sent blank), the protocol
 * key that names its address, and, once answered, the response of the class given as T.
 */
public abstract class BaseProtocolRequest<T extends BaseProtocolResponse> {

    private final Map<String, String> mParams = new LinkedHashMap<String, String>();
    private T mProtocolResponse = null;

    public abstract String getProtocolKey();

    public NetworkRequest.HttpMethod getHttpMethod() {
        return NetworkRequest.HttpMethod.POST;
    }

    protected void addParam(String key, String value) {
        mParams.put(key, value);
    }

    protected void addParam(String key, int value) {
        mParams.put(key, String.valueOf(value));
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public T getmProtocolResponse() {
        return mProtocolResponse;
    }

    public void setmProtocolResponse(T protocolResponse) {
        mProtocolResponse = protocolResponse;
    }

    /**
     * A new response of the first response class found among the generic arguments of this
     * request's superclasses.
     */
    @SuppressWarnings("unchecked")
    public T newResponse() throws ReflectiveOperationException {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class
                            && BaseProtocolResponse.class.isAssignableFrom((Class<?>) argument)) {
                        return (T) ((Class<?>) argument).getConstructor().newInstance();
                    }
                }
            }
        }
        throw new InstantiationException(getClass() + " names no response class");
    }
}
