/*
 * Base type for transmitters that also acts as a Glide ModelLoaderFactory. createForType picks a
 * concrete subclass from a type code, and subclasses supply the algorithm, readiness and lifecycle
 * hooks. The provider field serves as a provider name in createKeyFactory and as a Context in
 * build, while data is an EndpointUri for toString when type is 1 or a Class for build, so which
 * methods work depends on what the constructor stored.
 */
package model;

import app.stats.ChannelHolder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import animation.EncodingHelper;

import remoteconfig.EndpointUri;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import parcel.BaseSession;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import org.jose4j.lang.JoseException;

/**
 * Base for transmitters and a loader factory; build expects provider to be a Context and
 * data a Class.
 */
public abstract class Transmitter implements ModelLoaderFactory {
    public final int type;
    public Object provider;
    public Object data;

    /**
     * Sets only type; provider and data stay null until assigned.
     */
    public Transmitter(int tot) {
        type = tot;
    }

    public Transmitter(int type, Object provider, Object data) {
        this.type = type;
        this.provider = provider;
        this.data = data;
    }

    /**
     * Switches on EncodingHelper.ordinal(type) rather than on type itself: ordinals 2 and 6 both
     * give SharedTransmitter, 1 and 3 differ only in the ModalTransmitter's last argument, and any
     * other ordinal yields an inert StreamTransmitter plus a warning.
     */
    public static Transmitter createForType(int type, Context context, ChannelHolder holder) {
        holder.debug("Get transmitter by type: ".concat(com.google.android.recaptcha.internal.a.A(type)));
        switch (EncodingHelper.ordinal(type)) {
            case 1:
                return new transmitters.ModalTransmitter(context, holder, 1);
            case 2:
            case 6:
                return new transmitters.SharedTransmitter(context, holder);
            case 3:
                return new transmitters.ModalTransmitter(context, holder, 0);
            case 4:
                transmitters.ResettableTransmitter provider = new transmitters.ResettableTransmitter(context, holder);
                provider.target = null;
                return provider;
            case 5:
                return new transmitters.SimpleTransmitter(context, holder);
            default:
                // Type 4 with the holder as data; every operation of this instance does nothing.
                Transmitter provider2 = new StreamTransmitter(4, context, holder);
                Log.w(holder.tag, "Created empty transmitter for undefined type of IR");
                return provider2;
        }
    }

    public abstract String getAlgorithm();

    public abstract boolean isReady();

    public abstract void setListener(BaseSession session);

    public abstract void setProvider(String str);

    public abstract void start();

    public abstract void stop();

    /**
     * Looks up a KeyFactory for getAlgorithm(); provider must be null or a String provider name
     * here, null meaning the default provider search. A missing algorithm or provider is rethrown
     * as JoseException with the cause attached.
     */
    public final KeyFactory createKeyFactory() throws JoseException {
        String str = this.getAlgorithm();

        try {
            String str2 = (String) provider;
            return str2 == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, str2);
        } catch (NoSuchAlgorithmException e) {
            throw new JoseException("Couldn't find " + str + " KeyFactory! " + e, e);
        } catch (NoSuchProviderException e2) {
            throw new JoseException("Cannot get KeyFactory instance with provider " + (String) provider, e2);
        }
    }

    public void teardown() {
    }

    @Override
    public final String toString() {
        // Only type 1 has a custom form, and it requires data to be an EndpointUri; other types
        // use Object.toString.
        switch (type) {
            case 1:
                return ((EndpointUri) data).asString();
            default:
                return super.toString();
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        // Asks the registry for File-to-data and Uri-to-data loaders, both targeting the Class in
        // data, and hands them with the Context in provider to a UriModelLoader.
        return new UriModelLoader((Context) provider, registry.build(
                File.class, (Class) data), registry.build(
                Uri.class, (Class) data), (Class) data);
    }
}
