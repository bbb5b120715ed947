/*
 * Defines four immutable protocol-buffer message types and their builders: an acknowledgement
 * carrying a 64-bit nonce, an offer response carrying a nonce and an upload flag, an upload result
 * carrying a nonce and a checksum byte string, and ServerContainer, a wrapper whose single payload
 * slot holds at most one of the other three. Values are assembled through each type's nested
 * Builder and then frozen by buildPartial. Each type's static PARSER reads tagged fields from a
 * CodedInputStream into a new instance. Every type looks up its descriptor and field accessor
 * table in private statics of the outer Server class. Those statics are filled by the static block
 * at the end from an embedded serialized definition, so descriptor and reflection lookups rely on
 * Server having finished class initialisation.
 */
package xyz.selviza.replayserver.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder class that is never instantiated, because its only constructor is private; it nests the
 * four message types and owns the descriptors and accessor tables they all read.
 */
public final class Server {
    private Server() {
    }

    /**
     * No extensions are declared for these messages, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // Widens the full registry to its lite supertype and delegates, so both overloads behave
        // identically and neither adds anything.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view implemented by both Acknowledge and Acknowledge.Builder, so code that only
     * needs the nonce can accept either a finished message or one still being built.
     */
    public interface AcknowledgeOrBuilder extends
            // @@protoc_insertion_point(interface_extends:selviza.client.Acknowledge)
            MessageOrBuilder {

        /**
         * <code>uint64 nonce = 1;</code>
         *
         * @return The nonce.
         */
        long getNonce();
    }

    /**
     * Protobuf type {@code selviza.client.Acknowledge}
     */
    public static final class Acknowledge extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:selviza.client.Acknowledge)
            AcknowledgeOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use Acknowledge.newBuilder() to construct.
        private Acknowledge(GeneratedMessageV3.Builder<?> builder) {
            // Used by buildPartial: the base constructor takes the builder's unknown fields, and
            // the builder then assigns nonce_ on the new object itself.
            super(builder);
        }

        /**
         * Leaves nonce_ at 0; this is the state of the shared default instance and the starting
         * point for the parsing constructor.
         */
        private Acknowledge() {
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            // Library hook for creating a fresh empty instance; the result has nonce 0 and no
            // unknown fields.
            return new Acknowledge();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER: reads tags until readTag returns 0 or
         * parseUnknownField reports an end-group tag, storing the nonce and keeping every other
         * field as unknown data.
         */
        private Acknowledge(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any bytes are consumed, so nothing is read from
            // input in that case.
            if (extensionRegistry == null)
                throw new NullPointerException();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 when the buffer or the current length limit is exhausted,
                    // which is how a normal parse reaches the end of the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        // Tag 8 is field 1 with wire type 0, since 1 << 3 | 0 = 8, so the varint
                        // nonce; if the field appears twice, the later value overwrites the
                        // earlier one.
                        case 8:
                            this.nonce_ = input.readUInt64();
                            continue;
                        default:
                            // Unrecognised tags, including field 1 sent with a different wire
                            // type, are copied into unknownFields so they survive
                            // re-serialisation; a false return means an end-group tag and stops
                            // the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                                done = true;
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message rides on the exception, so Builder.mergeFrom can still
                // merge the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped so this constructor only ever throws
                // InvalidProtocolBufferException, again carrying the partial message.
                throw (new InvalidProtocolBufferException(e))
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even the partial message attached to an
                // exception has a built unknown-field set rather than the default empty one.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // The descriptor is a static of the outer Server class, assigned in its static block;
            // the same object is returned on every call.
            return Server.internal_static_selviza_client_Acknowledge_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // On first use, ensureFieldAccessorsInitialized binds the accessor name Nonce from the
            // outer static block to the getter and setter methods of this class and its Builder;
            // reflective calls such as getField depend on that binding.
            return Server.internal_static_selviza_client_Acknowledge_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Acknowledge.class, Builder.class);
        }

        /**
         * Wire field number of the nonce; it is the 1 combined into tag 8 when parsing and passed
         * to writeUInt64 when writing.
         */
        public static final int NONCE_FIELD_NUMBER = 1;
        /**
         * Unsigned 64-bit value kept in a signed long: values above Long.MAX_VALUE read back as
         * negatives, so 2^64 - 1 appears as -1. Zero counts as unset and is never written.
         */
        private long nonce_;

        /**
         * <code>uint64 nonce = 1;</code>
         *
         * @return The nonce.
         */
        @Override
        public long getNonce() {
            return this.nonce_;
        }

        /**
         * Cache for isInitialized: -1 means not yet checked and 1 means checked and initialized.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // This type has no required fields, so the first call stores 1 and every call returns
            // true.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // A zero nonce is omitted entirely, so a default message serialises to nothing but its
            // unknown fields, and an empty message to zero bytes.
            if (this.nonce_ != 0L) {
                output.writeUInt64(1, this.nonce_);
            }
            // Unknown fields kept from parsing are written after the known field, so unrecognised
            // data passes through a read-write round trip.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is inherited and starts at -1; since a built message never changes, the
            // size is computed once and every later call returns the cached value.
            int size = this.memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (this.nonce_ != 0L) {
                // Example: nonce 300 costs 1 tag byte plus 2 varint bytes, since 300 needs 9 bits
                // at 7 bits per byte, giving 3; any negative long, being 2^63 or more as unsigned,
                // costs 1 + 10 = 11 bytes.
                size += CodedOutputStream
                        .computeUInt64Size(1, this.nonce_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Arguments of another class are compared by the base class's descriptor-driven
            // comparison instead of being rejected outright.
            if (!(obj instanceof Acknowledge)) {
                return super.equals(obj);
            }
            Acknowledge other = (Acknowledge) obj;

            // Compares the raw long bits, so unsigned values above Long.MAX_VALUE compare exactly.
            if (getNonce()
                    != other.getNonce()) return false;
            // Unknown fields take part in equality: two messages with the same nonce but different
            // unrecognised data are not equal.
            if (!this.unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode is inherited and 0 means not yet computed; a hash that itself comes
            // out as 0 is simply recomputed on each call, with the same result.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Fixed seed and multipliers fold in the descriptor, the field number and the nonce in
            // turn, so the type and the field number influence the result as well as the value.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            // Internal.hashLong combines the high and low 32-bit halves, so nonces that differ
            // only in their upper bits still give different inputs to the hash.
            hash = 53 * hash + Internal.hashLong(
                    getNonce());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each byte-source overload delegates to PARSER, which throws
         * InvalidProtocolBufferException for malformed or truncated input instead of returning a
         * partial message.
         */
        public static Acknowledge parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Acknowledge parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Acknowledge parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Acknowledge parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Acknowledge parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Acknowledge parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException, so genuine read failures reach the
         * caller as IOException rather than as a protocol error.
         */
        public static Acknowledge parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Acknowledge parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then parses exactly that many bytes, so several
         * messages can follow one another on one stream; a stream already at its end yields null.
         */
        public static Acknowledge parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Acknowledge parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Acknowledge parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Acknowledge parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Starting from the default instance gives a builder with nonce 0 and no unknown
            // fields.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Acknowledge prototype) {
            // Copies prototype into a fresh builder; a default prototype leaves the builder empty
            // because the typed mergeFrom returns early for the default instance.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a plain new builder and skips
            // the merge.
            return (this == DEFAULT_INSTANCE)
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builder tied to a parent builder, so edits made here notify the parent through
            // onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code selviza.client.Acknowledge}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:selviza.client.Acknowledge)
                AcknowledgeOrBuilder {
            /**
             * Same shared descriptor the message class returns, exposed on the builder too.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Server.internal_static_selviza_client_Acknowledge_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Server.internal_static_selviza_client_Acknowledge_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Acknowledge.class, Builder.class);
            }

            // Construct using xyz.selviza.replayserver.proto.Server.Acknowledge.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // Acknowledge has no message-typed fields, so there are no nested field builders
                // to create even when alwaysUseFieldBuilders is set.
                if (Acknowledge.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear drops unknown fields; resetting the nonce here brings the builder
                // back to the state of a newly created one.
                super.clear();
                this.nonce_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Server.internal_static_selviza_client_Acknowledge_descriptor;
            }

            @Override
            public Acknowledge getDefaultInstanceForType() {
                return Acknowledge.getDefaultInstance();
            }

            @Override
            public Acknowledge build() {
                // Adds the initialization check to buildPartial; for this type the check always
                // passes, so build returns the same message buildPartial would.
                Acknowledge result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Acknowledge buildPartial() {
                // The long is copied into the new message, so later setNonce calls on this builder
                // do not change a message already built.
                Acknowledge result = new Acknowledge(this);
                result.nonce_ = this.nonce_;
                // Marks the builder as built, so the next change made through it notifies any
                // parent builder again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Same-type messages take the typed merge below; any other Message is merged by
                // the library, matching fields through their descriptors.
                if (other instanceof Acknowledge) {
                    return mergeFrom((Acknowledge) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Acknowledge other) {
                // Merging the single shared default instance changes nothing, so an identity test
                // is enough to skip the work.
                if (other == Acknowledge.getDefaultInstance()) return this;
                // A zero nonce in other counts as unset and never overwrites this builder's value;
                // merging nonce 0 into a builder holding 5 keeps 5, while merging 7 gives 7.
                if (other.getNonce() != 0L) {
                    setNonce(other.getNonce());
                }
                // Unknown fields from other are added to this builder's set rather than replacing
                // it, so unrecognised data from both sides is kept.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a whole message and then merges it; if parsing fails, the finally block
                // still merges the partial message carried by the exception before the exception
                // leaves.
                Acknowledge parsedMessage = null;
                try {
                    parsedMessage = Acknowledge.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Acknowledge) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the failure came
                    // from the stream, and the protocol exception itself otherwise.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side copy of the nonce, 0 until set; buildPartial copies it into each
             * message it creates.
             */
            private long nonce_;

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @return The nonce.
             */
            @Override
            public long getNonce() {
                return this.nonce_;
            }

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @param value The nonce to set.
             * @return This builder for chaining.
             */
            public Builder setNonce(long value) {

                // Any long is accepted, including negatives, which serialise as unsigned values of
                // 2^63 or more.
                this.nonce_ = value;
                // Lets a parent builder know this one changed, so the parent rebuilds its own
                // value from it.
                onChanged();
                return this;
            }

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNonce() {

                // Setting 0 is the same as clearing, since zero is this field's unset value.
                this.nonce_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:selviza.client.Acknowledge)
        }

        // @@protoc_insertion_point(class_scope:selviza.client.Acknowledge)
        private static final Acknowledge DEFAULT_INSTANCE;

        static {
            // Shared empty instance with nonce 0, returned by getDefaultInstance and by
            // ServerContainer getters when no Acknowledge is held; being immutable, one instance
            // serves every caller.
            DEFAULT_INSTANCE = new Acknowledge();
        }

        public static Acknowledge getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser for this type: parsePartialFrom runs the parsing constructor, and
         * AbstractParser's parseFrom methods add the initialization check on top.
         */
        private static final Parser<Acknowledge>
                PARSER = new AbstractParser<Acknowledge>() {
            @Override
            public Acknowledge parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Acknowledge(input, extensionRegistry);
            }
        };

        public static Parser<Acknowledge> parser() {
            return PARSER;
        }

        @Override
        public Parser<Acknowledge> getParserForType() {
            return PARSER;
        }

        @Override
        public Acknowledge getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of the nonce and the upload flag, implemented by both ReplayOfferResponse and
     * its Builder.
     */
    public interface ReplayOfferResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:selviza.client.ReplayOfferResponse)
            MessageOrBuilder {

        /**
         * <code>uint64 nonce = 1;</code>
         *
         * @return The nonce.
         */
        long getNonce();

        /**
         * <code>bool shouldUpload = 2;</code>
         *
         * @return The shouldUpload.
         */
        boolean getShouldUpload();
    }

    /**
     * Protobuf type {@code selviza.client.ReplayOfferResponse}
     */
    public static final class ReplayOfferResponse extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:selviza.client.ReplayOfferResponse)
            ReplayOfferResponseOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ReplayOfferResponse.newBuilder() to construct.
        private ReplayOfferResponse(GeneratedMessageV3.Builder<?> builder) {
            // Used by buildPartial: unknown fields come from the builder through the base class,
            // while nonce_ and shouldUpload_ are assigned by the builder after this returns.
            super(builder);
        }

        /**
         * Leaves nonce_ at 0 and shouldUpload_ false, the default state that parsing starts from.
         */
        private ReplayOfferResponse() {
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ReplayOfferResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Tag-driven reader: loops until tag 0 ends the input or an end-group tag stops it,
         * assigning each known field as it appears.
         */
        private ReplayOfferResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0): the varint nonce.
                        case 8:
                            this.nonce_ = input.readUInt64();
                            continue;
                        // Tag 16 is field 2 with wire type 0 (2 << 3 | 0): readBool reads a varint
                        // and treats any nonzero value as true.
                        case 16:
                            this.shouldUpload_ = input.readBool();
                            continue;
                        default:
                            // Everything else, including a known field number sent with an
                            // unexpected wire type, is kept as an unknown field instead of failing
                            // the parse.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                                done = true;
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message travels with the exception, so a merging builder can keep
                // what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e))
                        .setUnfinishedMessage(this);
            } finally {
                // Assigned in finally, so a failed parse still hands out a message with a built
                // unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Server.internal_static_selviza_client_ReplayOfferResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the accessor names Nonce and ShouldUpload to methods on this class and its
            // Builder the first time reflection needs them.
            return Server.internal_static_selviza_client_ReplayOfferResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ReplayOfferResponse.class, Builder.class);
        }

        public static final int NONCE_FIELD_NUMBER = 1;
        private long nonce_;

        /**
         * <code>uint64 nonce = 1;</code>
         *
         * @return The nonce.
         */
        @Override
        public long getNonce() {
            return this.nonce_;
        }

        /**
         * Wire field number of the flag, combined with wire type 0 into tag 16.
         */
        public static final int SHOULDUPLOAD_FIELD_NUMBER = 2;
        /**
         * False is the unset value and is never written, so a reader cannot tell an explicit false
         * from an absent field.
         */
        private boolean shouldUpload_;

        /**
         * <code>bool shouldUpload = 2;</code>
         *
         * @return The shouldUpload.
         */
        @Override
        public boolean getShouldUpload() {
            return this.shouldUpload_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // With no required fields, the first call caches 1 and every call reports the message
            // as initialized.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields go out in field-number order, each only when it differs from its default.
            if (this.nonce_ != 0L) {
                output.writeUInt64(1, this.nonce_);
            }
            // Only true is written, as tag 16 followed by the byte 1; false costs no bytes at all.
            if (this.shouldUpload_) {
                output.writeBool(2, this.shouldUpload_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first computation, which stays valid because the message cannot
            // change once built.
            int size = this.memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Example: nonce 7 with shouldUpload true costs 2 bytes per field (tag plus value), 4
            // in total; with nonce 0 and false, only the unknown fields' size remains.
            if (this.nonce_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(1, this.nonce_);
            }
            if (this.shouldUpload_) {
                size += CodedOutputStream
                        .computeBoolSize(2, this.shouldUpload_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other classes are compared by the base class; for two ReplayOfferResponse objects
            // both fields and the unknown fields must all match.
            if (!(obj instanceof ReplayOfferResponse)) {
                return super.equals(obj);
            }
            ReplayOfferResponse other = (ReplayOfferResponse) obj;

            if (getNonce()
                    != other.getNonce()) return false;
            if (getShouldUpload()
                    != other.getShouldUpload()) return false;
            if (!this.unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // After the descriptor, each field adds its number times 37 and then its value times
            // 53, so the same values placed in different fields still change the hash.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(
                    getNonce());
            hash = 37 * hash + 2;
            // hashBoolean maps true and false to two fixed ints before they are mixed in.
            hash = 53 * hash + Internal.hashBoolean(
                    getShouldUpload());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every byte-source overload delegates to PARSER; malformed input raises
         * InvalidProtocolBufferException rather than giving a partial result.
         */
        public static ReplayOfferResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplayOfferResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplayOfferResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplayOfferResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplayOfferResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplayOfferResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants keep genuine read errors as IOException through parseWithIOException.
         */
        public static ReplayOfferResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ReplayOfferResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Length-prefixed reads let several responses share one stream; null is returned when the
         * stream is already at its end.
         */
        public static ReplayOfferResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ReplayOfferResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReplayOfferResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ReplayOfferResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // A builder made from the default instance starts with nonce 0 and shouldUpload false.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ReplayOfferResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Copies this message's fields into a new builder; edits to that builder never change
            // this message.
            return (this == DEFAULT_INSTANCE)
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code selviza.client.ReplayOfferResponse}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:selviza.client.ReplayOfferResponse)
                ReplayOfferResponseOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Server.internal_static_selviza_client_ReplayOfferResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Server.internal_static_selviza_client_ReplayOfferResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ReplayOfferResponse.class, Builder.class);
            }

            // Construct using xyz.selviza.replayserver.proto.Server.ReplayOfferResponse.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // No message-typed fields exist here, so nothing needs creating even when field
                // builders are forced.
                if (ReplayOfferResponse.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Both fields return to their defaults after super.clear drops unknown fields.
                super.clear();
                this.nonce_ = 0L;

                this.shouldUpload_ = false;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Server.internal_static_selviza_client_ReplayOfferResponse_descriptor;
            }

            @Override
            public ReplayOfferResponse getDefaultInstanceForType() {
                return ReplayOfferResponse.getDefaultInstance();
            }

            @Override
            public ReplayOfferResponse build() {
                // The initialization check always passes for this type, so build returns what
                // buildPartial returns.
                ReplayOfferResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ReplayOfferResponse buildPartial() {
                // Both scalar fields are copied by value into the new message; unknown fields
                // arrive through the constructor.
                ReplayOfferResponse result = new ReplayOfferResponse(this);
                result.nonce_ = this.nonce_;
                result.shouldUpload_ = this.shouldUpload_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed merge for same-type messages, descriptor-driven library merge for anything
                // else.
                if (other instanceof ReplayOfferResponse) {
                    return mergeFrom((ReplayOfferResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ReplayOfferResponse other) {
                // The shared default instance holds nothing, so merging it returns immediately.
                if (other == ReplayOfferResponse.getDefaultInstance()) return this;
                // A zero nonce in other is treated as unset and leaves this builder's nonce alone.
                if (other.getNonce() != 0L) {
                    setNonce(other.getNonce());
                }
                // Merge can switch the flag on but never off: true merged with false stays true,
                // and false merged with true becomes true.
                if (other.getShouldUpload()) {
                    setShouldUpload(other.getShouldUpload());
                }
                // Unrecognised data from other is added to this builder's unknown fields.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Whatever was parsed is merged even when parsing fails, so this builder may hold
                // a partial update when the exception escapes.
                ReplayOfferResponse parsedMessage = null;
                try {
                    parsedMessage = ReplayOfferResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ReplayOfferResponse) e.getUnfinishedMessage();
                    // Rethrows the stream's own IOException when there is one, otherwise the
                    // protocol exception.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of the nonce, 0 until set.
             */
            private long nonce_;

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @return The nonce.
             */
            @Override
            public long getNonce() {
                return this.nonce_;
            }

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @param value The nonce to set.
             * @return This builder for chaining.
             */
            public Builder setNonce(long value) {

                // Accepts any long; negatives are written as unsigned values of 2^63 or more.
                this.nonce_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNonce() {

                // Clearing stores 0, which serialisation treats the same as never setting the
                // field.
                this.nonce_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Builder copy of the flag, false until set.
             */
            private boolean shouldUpload_;

            /**
             * <code>bool shouldUpload = 2;</code>
             *
             * @return The shouldUpload.
             */
            @Override
            public boolean getShouldUpload() {
                return this.shouldUpload_;
            }

            /**
             * <code>bool shouldUpload = 2;</code>
             *
             * @param value The shouldUpload to set.
             * @return This builder for chaining.
             */
            public Builder setShouldUpload(boolean value) {

                // Stores the flag and notifies any parent builder of the change.
                this.shouldUpload_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bool shouldUpload = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearShouldUpload() {

                // Resetting to false is equivalent to unsetting, since false is never serialised.
                this.shouldUpload_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:selviza.client.ReplayOfferResponse)
        }

        // @@protoc_insertion_point(class_scope:selviza.client.ReplayOfferResponse)
        private static final ReplayOfferResponse DEFAULT_INSTANCE;

        static {
            // Shared default with nonce 0 and flag false, returned whenever a ServerContainer
            // holds no offer response.
            DEFAULT_INSTANCE = new ReplayOfferResponse();
        }

        public static ReplayOfferResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * parsePartialFrom runs the parsing constructor; the inherited parseFrom methods add the
         * initialization check.
         */
        private static final Parser<ReplayOfferResponse>
                PARSER = new AbstractParser<ReplayOfferResponse>() {
            @Override
            public ReplayOfferResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ReplayOfferResponse(input, extensionRegistry);
            }
        };

        public static Parser<ReplayOfferResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<ReplayOfferResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public ReplayOfferResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of the nonce and the checksum bytes, shared by the message and its Builder.
     */
    public interface ReplayUploadResultOrBuilder extends
            // @@protoc_insertion_point(interface_extends:selviza.client.ReplayUploadResult)
            MessageOrBuilder {

        /**
         * <code>uint64 nonce = 1;</code>
         *
         * @return The nonce.
         */
        long getNonce();

        /**
         * <code>bytes sha512Checksum = 2;</code>
         *
         * @return The sha512Checksum.
         */
        ByteString getSha512Checksum();
    }

    /**
     * Protobuf type {@code selviza.client.ReplayUploadResult}
     */
    public static final class ReplayUploadResult extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:selviza.client.ReplayUploadResult)
            ReplayUploadResultOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ReplayUploadResult.newBuilder() to construct.
        private ReplayUploadResult(GeneratedMessageV3.Builder<?> builder) {
            // Used by buildPartial: the builder assigns nonce_ and sha512Checksum_ on the result
            // right after this call.
            super(builder);
        }

        private ReplayUploadResult() {
            // Starting from the shared empty ByteString means getSha512Checksum never returns
            // null, even on the default instance.
            this.sha512Checksum_ = ByteString.EMPTY;
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ReplayUploadResult();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads the nonce and the checksum bytes until the input ends or an end-group tag stops
         * the loop; any other field is kept as unknown data.
         */
        private ReplayUploadResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        // Tag 8 is field 1 with wire type 0: the varint nonce.
                        case 8:
                            this.nonce_ = input.readUInt64();
                            continue;
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2): a length varint
                        // followed by that many bytes, read into an immutable ByteString; this
                        // code applies no check on the length, so any byte count is accepted.
                        case 18:
                            this.sha512Checksum_ = input.readBytes();
                            continue;
                        default:
                            // Other tags, including field 2 sent as a varint, are collected as
                            // unknown fields.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                                done = true;
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message goes out with the exception so what was already read can
                // still be merged.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e))
                        .setUnfinishedMessage(this);
            } finally {
                // Set in finally so even a failed parse leaves a built unknown-field set on the
                // partial message.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Server.internal_static_selviza_client_ReplayUploadResult_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the accessor names Nonce and Sha512Checksum to methods on this class and its
            // Builder on first use.
            return Server.internal_static_selviza_client_ReplayUploadResult_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ReplayUploadResult.class, Builder.class);
        }

        public static final int NONCE_FIELD_NUMBER = 1;
        private long nonce_;

        /**
         * <code>uint64 nonce = 1;</code>
         *
         * @return The nonce.
         */
        @Override
        public long getNonce() {
            return this.nonce_;
        }

        /**
         * Wire field number of the checksum, combined with wire type 2 into tag 18.
         */
        public static final int SHA512CHECKSUM_FIELD_NUMBER = 2;
        /**
         * Byte string of any length; empty means unset and is never written.
         */
        private ByteString sha512Checksum_;

        /**
         * <code>bytes sha512Checksum = 2;</code>
         *
         * @return The sha512Checksum.
         */
        @Override
        public ByteString getSha512Checksum() {
            // ByteString cannot be modified, so returning the field itself exposes no mutable
            // state.
            return this.sha512Checksum_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The nonce is written only when non-zero, before the checksum, keeping field-number
            // order.
            if (this.nonce_ != 0L) {
                output.writeUInt64(1, this.nonce_);
            }
            // An empty checksum costs no bytes; any non-empty one is written with its length
            // prefix.
            if (!this.sha512Checksum_.isEmpty()) {
                output.writeBytes(2, this.sha512Checksum_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Computed once and cached, since the message cannot change after it is built.
            int size = this.memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (this.nonce_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(1, this.nonce_);
            }
            if (!this.sha512Checksum_.isEmpty()) {
                // Example: a 64-byte checksum costs 1 tag byte, 1 length byte (64 fits in one
                // varint byte) and 64 data bytes, 66 in total.
                size += CodedOutputStream
                        .computeBytesSize(2, this.sha512Checksum_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReplayUploadResult)) {
                return super.equals(obj);
            }
            ReplayUploadResult other = (ReplayUploadResult) obj;

            if (getNonce()
                    != other.getNonce()) return false;
            // ByteString.equals compares contents, so equal bytes held in different buffers still
            // match.
            if (!getSha512Checksum()
                    .equals(other.getSha512Checksum())) return false;
            if (!this.unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(
                    getNonce());
            hash = 37 * hash + 2;
            // The checksum's content hash is mixed in after its field number 2.
            hash = 53 * hash + getSha512Checksum().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each byte-source overload delegates to PARSER and throws InvalidProtocolBufferException
         * for malformed input.
         */
        public static ReplayUploadResult parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplayUploadResult parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplayUploadResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplayUploadResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReplayUploadResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReplayUploadResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream read failures stay IOException through parseWithIOException.
         */
        public static ReplayUploadResult parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ReplayUploadResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed result from a stream that may hold several; null at the end of
         * the stream.
         */
        public static ReplayUploadResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ReplayUploadResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReplayUploadResult parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ReplayUploadResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Fresh builder with nonce 0 and the empty checksum.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ReplayUploadResult prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance yields a plain new builder; any other message is copied into
            // one.
            return (this == DEFAULT_INSTANCE)
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code selviza.client.ReplayUploadResult}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:selviza.client.ReplayUploadResult)
                ReplayUploadResultOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Server.internal_static_selviza_client_ReplayUploadResult_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Server.internal_static_selviza_client_ReplayUploadResult_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ReplayUploadResult.class, Builder.class);
            }

            // Construct using xyz.selviza.replayserver.proto.Server.ReplayUploadResult.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // No message-typed fields, so no nested field builders exist to create.
                if (ReplayUploadResult.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.nonce_ = 0L;

                // Back to the shared empty ByteString, matching a newly created builder.
                this.sha512Checksum_ = ByteString.EMPTY;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Server.internal_static_selviza_client_ReplayUploadResult_descriptor;
            }

            @Override
            public ReplayUploadResult getDefaultInstanceForType() {
                return ReplayUploadResult.getDefaultInstance();
            }

            @Override
            public ReplayUploadResult build() {
                // The initialization check cannot fail here, so build returns what buildPartial
                // returns.
                ReplayUploadResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ReplayUploadResult buildPartial() {
                ReplayUploadResult result = new ReplayUploadResult(this);
                result.nonce_ = this.nonce_;
                // The same ByteString object is shared by builder and message, which its
                // immutability allows without copying the bytes.
                result.sha512Checksum_ = this.sha512Checksum_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed merge for ReplayUploadResult, descriptor-driven library merge for any
                // other message.
                if (other instanceof ReplayUploadResult) {
                    return mergeFrom((ReplayUploadResult) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ReplayUploadResult other) {
                // Merging the shared default instance is skipped, as it holds nothing.
                if (other == ReplayUploadResult.getDefaultInstance()) return this;
                // A zero nonce in other leaves this builder's nonce unchanged.
                if (other.getNonce() != 0L) {
                    setNonce(other.getNonce());
                }
                if (other.getSha512Checksum() != ByteString.EMPTY) {
                    setSha512Checksum(other.getSha512Checksum());
                }
                // Unknown fields from other are added to this builder's set.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A failed parse still merges the partial message before the exception propagates,
                // leaving this builder partly updated.
                ReplayUploadResult parsedMessage = null;
                try {
                    parsedMessage = ReplayUploadResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ReplayUploadResult) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of the nonce, 0 until set.
             */
            private long nonce_;

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @return The nonce.
             */
            @Override
            public long getNonce() {
                return this.nonce_;
            }

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @param value The nonce to set.
             * @return This builder for chaining.
             */
            public Builder setNonce(long value) {

                // Any long is accepted; negatives serialise as unsigned values of 2^63 or more.
                this.nonce_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint64 nonce = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNonce() {

                // Storing 0 is how the nonce is unset.
                this.nonce_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Builder copy of the checksum, starting at the shared empty ByteString, the unset
             * value.
             */
            private ByteString sha512Checksum_ = ByteString.EMPTY;

            /**
             * <code>bytes sha512Checksum = 2;</code>
             *
             * @return The sha512Checksum.
             */
            @Override
            public ByteString getSha512Checksum() {
                return this.sha512Checksum_;
            }

            /**
             * <code>bytes sha512Checksum = 2;</code>
             *
             * @param value The sha512Checksum to set.
             * @return This builder for chaining.
             */
            public Builder setSha512Checksum(ByteString value) {
                // Null is refused; pass ByteString.EMPTY or call clearSha512Checksum to unset the
                // field.
                if (value == null) {
                    throw new NullPointerException();
                }

                // The ByteString is stored without copying, which is possible because it cannot
                // change.
                this.sha512Checksum_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bytes sha512Checksum = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSha512Checksum() {

                // Takes the default instance's value, which its constructor set to
                // ByteString.EMPTY.
                this.sha512Checksum_ = getDefaultInstance().getSha512Checksum();
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:selviza.client.ReplayUploadResult)
        }

        // @@protoc_insertion_point(class_scope:selviza.client.ReplayUploadResult)
        private static final ReplayUploadResult DEFAULT_INSTANCE;

        static {
            // Shared default with nonce 0 and an empty checksum, returned whenever a
            // ServerContainer holds no upload result.
            DEFAULT_INSTANCE = new ReplayUploadResult();
        }

        public static ReplayUploadResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * parsePartialFrom runs the parsing constructor; the inherited parseFrom methods add the
         * initialization check.
         */
        private static final Parser<ReplayUploadResult>
                PARSER = new AbstractParser<ReplayUploadResult>() {
            @Override
            public ReplayUploadResult parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ReplayUploadResult(input, extensionRegistry);
            }
        };

        public static Parser<ReplayUploadResult> parser() {
            return PARSER;
        }

        @Override
        public Parser<ReplayUploadResult> getParserForType() {
            return PARSER;
        }

        @Override
        public ReplayUploadResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * For each of the three payload alternatives there is a has-check, a getter that falls back to
     * that type's default instance, and an OrBuilder getter; getPayloadCase tells which
     * alternative is present.
     */
    public interface ServerContainerOrBuilder extends
            // @@protoc_insertion_point(interface_extends:selviza.client.ServerContainer)
            MessageOrBuilder {

        /**
         * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
         *
         * @return Whether the acknowledge field is set.
         */
        boolean hasAcknowledge();

        /**
         * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
         *
         * @return The acknowledge.
         */
        Acknowledge getAcknowledge();

        /**
         * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
         */
        AcknowledgeOrBuilder getAcknowledgeOrBuilder();

        /**
         * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
         *
         * @return Whether the replayOfferResponse field is set.
         */
        boolean hasReplayOfferResponse();

        /**
         * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
         *
         * @return The replayOfferResponse.
         */
        ReplayOfferResponse getReplayOfferResponse();

        /**
         * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
         */
        ReplayOfferResponseOrBuilder getReplayOfferResponseOrBuilder();

        /**
         * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
         *
         * @return Whether the replayUploadResult field is set.
         */
        boolean hasReplayUploadResult();

        /**
         * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
         *
         * @return The replayUploadResult.
         */
        ReplayUploadResult getReplayUploadResult();

        /**
         * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
         */
        ReplayUploadResultOrBuilder getReplayUploadResultOrBuilder();

        /**
         * Reports which alternative currently fills the payload slot, or PAYLOAD_NOT_SET when none
         * does.
         */
        public ServerContainer.PayloadCase getPayloadCase();
    }

    /**
     * Protobuf type {@code selviza.client.ServerContainer}
     */
    public static final class ServerContainer extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:selviza.client.ServerContainer)
            ServerContainerOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ServerContainer.newBuilder() to construct.
        private ServerContainer(GeneratedMessageV3.Builder<?> builder) {
            // Used by buildPartial, which then sets payload_ and payloadCase_ on the new object
            // itself.
            super(builder);
        }

        /**
         * payloadCase_ stays 0 and payload_ null, the empty container used as the default
         * instance.
         */
        private ServerContainer() {
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ServerContainer();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads length-delimited submessages for fields 1 to 3 into the single payload_ slot: the
         * last payload field on the wire decides payloadCase_, and a repeat of the same field is
         * merged into the earlier value.
         */
        private ServerContainer(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2): an embedded
                        // Acknowledge.
                        case 10:
                            Acknowledge.Builder subBuilder = null;
                            // If an Acknowledge was already read, a builder of it is kept so the
                            // new one can be merged in rather than replacing it.
                            if (this.payloadCase_ == 1) {
                                subBuilder = ((Acknowledge) this.payload_).toBuilder();
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with the Acknowledge parser; the result replaces a payload of
                            // any other type.
                            this.payload_ = input.readMessage(Acknowledge.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                // Merge rule example: a first Acknowledge with nonce 5 and a
                                // second with nonce 0 give nonce 5, because the zero nonce counts
                                // as unset.
                                subBuilder.mergeFrom((Acknowledge) this.payload_);
                                this.payload_ = subBuilder.buildPartial();
                            }
                            // The case is set only after readMessage returns, so a failure inside
                            // it leaves both payload_ and payloadCase_ as they were.
                            this.payloadCase_ = 1;
                            continue;
                        // Tag 18 is field 2 with wire type 2: a ReplayOfferResponse, handled the
                        // same way as the Acknowledge case.
                        case 18:
                            ReplayOfferResponse.Builder subBuilder2 = null;
                            if (this.payloadCase_ == 2) {
                                subBuilder2 = ((ReplayOfferResponse) this.payload_).toBuilder();
                            }
                            this.payload_ = input.readMessage(ReplayOfferResponse.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom((ReplayOfferResponse) this.payload_);
                                this.payload_ = subBuilder2.buildPartial();
                            }
                            this.payloadCase_ = 2;
                            continue;
                        // Tag 26 is field 3 with wire type 2 (3 << 3 | 2): a ReplayUploadResult,
                        // with the same merge-within-type handling.
                        case 26:
                            ReplayUploadResult.Builder subBuilder3 = null;
                            if (this.payloadCase_ == 3) {
                                subBuilder3 = ((ReplayUploadResult) this.payload_).toBuilder();
                            }
                            this.payload_ = input.readMessage(ReplayUploadResult.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom((ReplayUploadResult) this.payload_);
                                this.payload_ = subBuilder3.buildPartial();
                            }
                            // Switching the case discards an earlier payload of another type; an
                            // Acknowledge followed by a ReplayUploadResult on the wire leaves only
                            // the ReplayUploadResult.
                            this.payloadCase_ = 3;
                            continue;
                        default:
                            // Unrecognised tags become unknown fields, and an end-group tag stops
                            // the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                                done = true;
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial container, with whatever payload was read so far, goes out with the
                // exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e))
                        .setUnfinishedMessage(this);
            } finally {
                // Set in finally so even a failed parse leaves a built unknown-field set on the
                // partial container.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Server.internal_static_selviza_client_ServerContainer_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the accessor names from the outer static block, including the one for the
            // payload slot, to this class's and Builder's methods on first use.
            return Server.internal_static_selviza_client_ServerContainer_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ServerContainer.class, Builder.class);
        }

        /**
         * 0 means no payload, 1 Acknowledge, 2 ReplayOfferResponse, 3 ReplayUploadResult; payload_
         * is cast according to this number, so the two are always assigned together.
         */
        private int payloadCase_ = 0;
        /**
         * Holds the message of the active alternative, or null when payloadCase_ is 0.
         */
        private Object payload_;

        /**
         * Named view of payloadCase_; each constant carries the field number of its alternative,
         * and 0 stands for no payload.
         */
        public enum PayloadCase
                implements com.google.protobuf.Internal.EnumLite,
                AbstractMessageLite.InternalOneOfEnum {
            ACKNOWLEDGE(1),
            REPLAYOFFERRESPONSE(2),
            REPLAYUPLOADRESULT(3),
            PAYLOAD_NOT_SET(0);
            private final int value;

            PayloadCase(int value) {
                this.value = value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static PayloadCase valueOf(int value) {
                // Marked deprecated and only delegates to forNumber.
                return forNumber(value);
            }

            /**
             * Maps a number to its constant and returns null, rather than throwing, for any number
             * outside 0 to 3.
             */
            public static PayloadCase forNumber(int value) {
                switch (value) {
                    case 1:
                        return ACKNOWLEDGE;
                    case 2:
                        return REPLAYOFFERRESPONSE;
                    case 3:
                        return REPLAYUPLOADRESULT;
                    case 0:
                        return PAYLOAD_NOT_SET;
                    default:
                        return null;
                }
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        /**
         * Field number of the Acknowledge alternative, which is also its PayloadCase number and
         * its slot value in payloadCase_.
         */
        public static final int ACKNOWLEDGE_FIELD_NUMBER = 1;

        @Override
        public PayloadCase
        getPayloadCase() {
            // payloadCase_ only ever holds 0 to 3 in this class, so the lookup always finds a
            // constant.
            return PayloadCase.forNumber(
                    this.payloadCase_);
        }

        /**
         * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
         *
         * @return Whether the acknowledge field is set.
         */
        @Override
        public boolean hasAcknowledge() {
            // True only while the Acknowledge alternative occupies the slot; any other payload
            // makes it false.
            return this.payloadCase_ == 1;
        }

        /**
         * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
         *
         * @return The acknowledge.
         */
        @Override
        public Acknowledge getAcknowledge() {
            // Returns the shared default Acknowledge, never null, when another payload or none is
            // set; hasAcknowledge is the way to tell an absent payload from an empty one.
            if (this.payloadCase_ == 1) {
                return (Acknowledge) this.payload_;
            }
            return Acknowledge.getDefaultInstance();
        }

        /**
         * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
         */
        @Override
        public AcknowledgeOrBuilder getAcknowledgeOrBuilder() {
            // A built message serves as its own OrBuilder view, so this returns the same object
            // getAcknowledge returns.
            if (this.payloadCase_ == 1) {
                return (Acknowledge) this.payload_;
            }
            return Acknowledge.getDefaultInstance();
        }

        public static final int REPLAYOFFERRESPONSE_FIELD_NUMBER = 2;

        /**
         * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
         *
         * @return Whether the replayOfferResponse field is set.
         */
        @Override
        public boolean hasReplayOfferResponse() {
            // True only while the offer response occupies the payload slot.
            return this.payloadCase_ == 2;
        }

        /**
         * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
         *
         * @return The replayOfferResponse.
         */
        @Override
        public ReplayOfferResponse getReplayOfferResponse() {
            // Falls back to the default ReplayOfferResponse, which has nonce 0 and flag false,
            // when the slot holds something else.
            if (this.payloadCase_ == 2) {
                return (ReplayOfferResponse) this.payload_;
            }
            return ReplayOfferResponse.getDefaultInstance();
        }

        /**
         * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
         */
        @Override
        public ReplayOfferResponseOrBuilder getReplayOfferResponseOrBuilder() {
            // Same object as getReplayOfferResponse, typed as the read-only view.
            if (this.payloadCase_ == 2) {
                return (ReplayOfferResponse) this.payload_;
            }
            return ReplayOfferResponse.getDefaultInstance();
        }

        public static final int REPLAYUPLOADRESULT_FIELD_NUMBER = 3;

        /**
         * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
         *
         * @return Whether the replayUploadResult field is set.
         */
        @Override
        public boolean hasReplayUploadResult() {
            // True only while the upload result occupies the payload slot.
            return this.payloadCase_ == 3;
        }

        /**
         * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
         *
         * @return The replayUploadResult.
         */
        @Override
        public ReplayUploadResult getReplayUploadResult() {
            // Falls back to the default ReplayUploadResult, with nonce 0 and an empty checksum,
            // when the slot holds something else.
            if (this.payloadCase_ == 3) {
                return (ReplayUploadResult) this.payload_;
            }
            return ReplayUploadResult.getDefaultInstance();
        }

        /**
         * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
         */
        @Override
        public ReplayUploadResultOrBuilder getReplayUploadResultOrBuilder() {
            // Same object as getReplayUploadResult, typed as the read-only view.
            if (this.payloadCase_ == 3) {
                return (ReplayUploadResult) this.payload_;
            }
            return ReplayUploadResult.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // The payload types have no required fields, so nothing needs checking recursively;
            // the first call caches 1.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // At most one of these branches runs, since payloadCase_ has a single value; each
            // writes the tag, the submessage's length and then its bytes.
            if (this.payloadCase_ == 1) {
                output.writeMessage(1, (Acknowledge) this.payload_);
            }
            if (this.payloadCase_ == 2) {
                output.writeMessage(2, (ReplayOfferResponse) this.payload_);
            }
            if (this.payloadCase_ == 3) {
                output.writeMessage(3, (ReplayUploadResult) this.payload_);
            }
            // Unknown fields follow the payload on the wire.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            // Cached after the first computation, which stays valid because a built container
            // cannot change.
            if (size != -1) return size;

            size = 0;
            // Example: an Acknowledge payload with nonce 300 has size 3, so this adds 1 tag byte,
            // 1 length byte and the 3 bytes, 5 in total.
            if (this.payloadCase_ == 1) {
                size += CodedOutputStream
                        .computeMessageSize(1, (Acknowledge) this.payload_);
            }
            if (this.payloadCase_ == 2) {
                size += CodedOutputStream
                        .computeMessageSize(2, (ReplayOfferResponse) this.payload_);
            }
            if (this.payloadCase_ == 3) {
                size += CodedOutputStream
                        .computeMessageSize(3, (ReplayUploadResult) this.payload_);
            }
            // An empty container with no unknown fields has size 0.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ServerContainer)) {
                return super.equals(obj);
            }
            ServerContainer other = (ServerContainer) obj;

            // Containers with different payload cases are unequal even when both payloads are
            // empty default messages.
            if (!getPayloadCase().equals(other.getPayloadCase())) return false;
            // Only the active alternative is compared; with case 0 no payload comparison takes
            // place.
            switch (this.payloadCase_) {
                case 1:
                    if (!getAcknowledge()
                            .equals(other.getAcknowledge())) return false;
                    break;
                case 2:
                    if (!getReplayOfferResponse()
                            .equals(other.getReplayOfferResponse())) return false;
                    break;
                case 3:
                    if (!getReplayUploadResult()
                            .equals(other.getReplayUploadResult())) return false;
                    break;
                case 0:
                default:
            }
            // Unknown fields must match as well, even when the payloads are equal.
            if (!this.unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            // Only the active alternative is hashed, after its own field number, so the case
            // affects the result as well as the payload's contents.
            switch (this.payloadCase_) {
                case 1:
                    hash = 37 * hash + 1;
                    hash = 53 * hash + getAcknowledge().hashCode();
                    break;
                case 2:
                    hash = 37 * hash + 2;
                    hash = 53 * hash + getReplayOfferResponse().hashCode();
                    break;
                case 3:
                    hash = 37 * hash + 3;
                    hash = 53 * hash + getReplayUploadResult().hashCode();
                    break;
                case 0:
                default:
            }
            // Unknown fields are mixed in last, whichever alternative is set.
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every byte-source overload delegates to PARSER and throws InvalidProtocolBufferException
         * for malformed input.
         */
        public static ServerContainer parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerContainer parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerContainer parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerContainer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerContainer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerContainer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream read failures stay IOException through parseWithIOException.
         */
        public static ServerContainer parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ServerContainer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed container from a stream that may hold several; null when the
         * stream is already at its end.
         */
        public static ServerContainer parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ServerContainer parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ServerContainer parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ServerContainer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // A fresh builder from the default instance holds no payload.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServerContainer prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance yields a plain new builder; any other container is copied into
            // one through the typed mergeFrom.
            return (this == DEFAULT_INSTANCE)
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builder tied to a parent builder, so edits notify the parent.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code selviza.client.ServerContainer}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:selviza.client.ServerContainer)
                ServerContainerOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Server.internal_static_selviza_client_ServerContainer_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Server.internal_static_selviza_client_ServerContainer_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ServerContainer.class, Builder.class);
            }

            // Construct using xyz.selviza.replayserver.proto.Server.ServerContainer.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // No field builders are created up front; each payload's field builder is created
                // on demand by its get...FieldBuilder method.
                if (ServerContainer.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Drops the payload, but any field builder already created stays allocated; its
                // leftover state is ignored while payloadCase_ names a different alternative.
                super.clear();
                this.payloadCase_ = 0;
                this.payload_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Server.internal_static_selviza_client_ServerContainer_descriptor;
            }

            @Override
            public ServerContainer getDefaultInstanceForType() {
                return ServerContainer.getDefaultInstance();
            }

            @Override
            public ServerContainer build() {
                // The initialization check always passes for these types, so build returns what
                // buildPartial returns.
                ServerContainer result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ServerContainer buildPartial() {
                // Copies only the active payload: straight from payload_ when no field builder
                // exists for it, otherwise by building the field builder's current state.
                ServerContainer result = new ServerContainer(this);
                if (this.payloadCase_ == 1) {
                    if (this.acknowledgeBuilder_ == null) {
                        result.payload_ = this.payload_;
                    } else {
                        // Building through the field builder picks up any edits made via
                        // getAcknowledgeBuilder.
                        result.payload_ = this.acknowledgeBuilder_.build();
                    }
                }
                if (this.payloadCase_ == 2) {
                    if (this.replayOfferResponseBuilder_ == null) {
                        result.payload_ = this.payload_;
                    } else {
                        // Same rule for the offer response: the field builder, when present, holds
                        // the current value.
                        result.payload_ = this.replayOfferResponseBuilder_.build();
                    }
                }
                if (this.payloadCase_ == 3) {
                    if (this.replayUploadResultBuilder_ == null) {
                        result.payload_ = this.payload_;
                    } else {
                        // Same rule for the upload result.
                        result.payload_ = this.replayUploadResultBuilder_.build();
                    }
                }
                // The case is copied last; with case 0 the result's payload_ stays null.
                result.payloadCase_ = this.payloadCase_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed merge for ServerContainer, descriptor-driven library merge for any other
                // message.
                if (other instanceof ServerContainer) {
                    return mergeFrom((ServerContainer) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges by the other container's active alternative: the same alternative already
             * held here is merged field by field, a different one replaces the current payload,
             * and an unset payload in other leaves this builder's payload alone.
             */
            public Builder mergeFrom(ServerContainer other) {
                // Merging the shared empty default changes nothing.
                if (other == ServerContainer.getDefaultInstance()) return this;
                switch (other.getPayloadCase()) {
                    case ACKNOWLEDGE:
                        mergeAcknowledge(other.getAcknowledge());
                        break;
                    case REPLAYOFFERRESPONSE:
                        mergeReplayOfferResponse(other.getReplayOfferResponse());
                        break;
                    case REPLAYUPLOADRESULT:
                        mergeReplayUploadResult(other.getReplayUploadResult());
                        break;
                    case PAYLOAD_NOT_SET:
                        break;
                }
                // Unknown fields from other are added to this builder's set.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A failed parse still merges the partial container before the exception
                // propagates, leaving this builder partly updated.
                ServerContainer parsedMessage = null;
                try {
                    parsedMessage = ServerContainer.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ServerContainer) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same numbering as the message; while a field builder owns the current payload,
             * payload_ is null and the value lives in that field builder.
             */
            private int payloadCase_ = 0;
            private Object payload_;

            public PayloadCase
            getPayloadCase() {
                // Reads the builder's own case, so it reflects unbuilt edits.
                return PayloadCase.forNumber(
                        this.payloadCase_);
            }

            /**
             * Resets the case and the slot in one step; field builders keep their last state but
             * are ignored while the case differs.
             */
            public Builder clearPayload() {
                this.payloadCase_ = 0;
                this.payload_ = null;
                onChanged();
                return this;
            }


            /**
             * Created on demand by getAcknowledgeFieldBuilder; once it exists, the Acknowledge
             * payload lives in it instead of payload_, and every Acknowledge accessor checks it
             * first.
             */
            private SingleFieldBuilderV3<
                    Acknowledge, Acknowledge.Builder, AcknowledgeOrBuilder> acknowledgeBuilder_;

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             *
             * @return Whether the acknowledge field is set.
             */
            @Override
            public boolean hasAcknowledge() {
                // True only while case 1 is active, whichever holder stores the value.
                return this.payloadCase_ == 1;
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             *
             * @return The acknowledge.
             */
            @Override
            public Acknowledge getAcknowledge() {
                // Reads from the active holder, the field builder if created and payload_
                // otherwise; either way a case other than 1 yields the default instance.
                if (this.acknowledgeBuilder_ == null) {
                    if (this.payloadCase_ == 1) {
                        return (Acknowledge) this.payload_;
                    }
                    return Acknowledge.getDefaultInstance();
                } else {
                    if (this.payloadCase_ == 1) {
                        return this.acknowledgeBuilder_.getMessage();
                    }
                    return Acknowledge.getDefaultInstance();
                }
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             */
            public Builder setAcknowledge(Acknowledge value) {
                // Replaces any current payload, of any type, with value and switches the case to
                // 1.
                if (this.acknowledgeBuilder_ == null) {
                    // Null is refused before it can be stored in payload_.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.payload_ = value;
                    onChanged();
                } else {
                    // With a field builder present the value goes through it, and it notifies the
                    // parent itself.
                    this.acknowledgeBuilder_.setMessage(value);
                }
                this.payloadCase_ = 1;
                return this;
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             */
            public Builder setAcknowledge(
                    Acknowledge.Builder builderForValue) {
                if (this.acknowledgeBuilder_ == null) {
                    // builderForValue is built right away, so later edits to that builder do not
                    // reach this container.
                    this.payload_ = builderForValue.build();
                    onChanged();
                } else {
                    this.acknowledgeBuilder_.setMessage(builderForValue.build());
                }
                this.payloadCase_ = 1;
                return this;
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             */
            public Builder mergeAcknowledge(Acknowledge value) {
                // Merges value into the current Acknowledge when one is held, otherwise installs
                // value as the payload; either way the case becomes 1.
                if (this.acknowledgeBuilder_ == null) {
                    // A real merge needs an Acknowledge already present that is not the shared
                    // default; otherwise value simply replaces the slot, for example when it holds
                    // a ReplayUploadResult.
                    if (this.payloadCase_ == 1 &&
                            this.payload_ != Acknowledge.getDefaultInstance()) {
                        // Builds a merged copy in which the non-zero fields of value override the
                        // current ones; the stored message itself is not changed.
                        this.payload_ = Acknowledge.newBuilder((Acknowledge) this.payload_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        this.payload_ = value;
                    }
                    onChanged();
                } else {
                    // Field-builder path: merge into its state when the case is already 1,
                    // otherwise replace its state with value.
                    if (this.payloadCase_ == 1) {
                        this.acknowledgeBuilder_.mergeFrom(value);
                    } else {
                        this.acknowledgeBuilder_.setMessage(value);
                    }
                }
                this.payloadCase_ = 1;
                return this;
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             */
            public Builder clearAcknowledge() {
                // Clears only when the Acknowledge alternative is active; if another alternative
                // is set, the payload is left untouched.
                if (this.acknowledgeBuilder_ == null) {
                    if (this.payloadCase_ == 1) {
                        this.payloadCase_ = 0;
                        this.payload_ = null;
                        onChanged();
                    }
                } else {
                    if (this.payloadCase_ == 1) {
                        this.payloadCase_ = 0;
                        this.payload_ = null;
                    }
                    // The field builder is cleared whatever the current case, returning it to the
                    // default Acknowledge.
                    this.acknowledgeBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             */
            public Acknowledge.Builder getAcknowledgeBuilder() {
                // Returns a mutable builder for the Acknowledge payload, creating the field
                // builder and switching the case to 1 if needed; edits through it appear in the
                // next build.
                return getAcknowledgeFieldBuilder().getBuilder();
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             */
            @Override
            public AcknowledgeOrBuilder getAcknowledgeOrBuilder() {
                // Returns the live field builder view only when both the case is 1 and the field
                // builder exists; otherwise falls back to payload_ or the default instance.
                if ((this.payloadCase_ == 1) && (this.acknowledgeBuilder_ != null)) {
                    return this.acknowledgeBuilder_.getMessageOrBuilder();
                } else {
                    if (this.payloadCase_ == 1) {
                        return (Acknowledge) this.payload_;
                    }
                    return Acknowledge.getDefaultInstance();
                }
            }

            /**
             * <code>.selviza.client.Acknowledge acknowledge = 1;</code>
             */
            private SingleFieldBuilderV3<
                    Acknowledge, Acknowledge.Builder, AcknowledgeOrBuilder>
            getAcknowledgeFieldBuilder() {
                // On first use the payload moves into a new field builder: the current Acknowledge
                // when the case is 1, else the default instance, which discards a payload of
                // another type.
                if (this.acknowledgeBuilder_ == null) {
                    if (!(this.payloadCase_ == 1)) {
                        this.payload_ = Acknowledge.getDefaultInstance();
                    }
                    // getParentForChildren links the field builder back to this builder, and
                    // isClean tells it whether this builder has changed since it was last built.
                    this.acknowledgeBuilder_ = new SingleFieldBuilderV3<>(
                            (Acknowledge) this.payload_,
                            getParentForChildren(),
                            isClean());
                    // payload_ is nulled because from here on the field builder alone holds the
                    // Acknowledge value.
                    this.payload_ = null;
                }
                // The case becomes 1 even on an empty container, so merely asking for the builder
                // makes an Acknowledge payload present.
                this.payloadCase_ = 1;
                onChanged();
                return this.acknowledgeBuilder_;
            }

            /**
             * Field builder for the offer response, created on demand; while it exists, the offer
             * response is stored here rather than in payload_.
             */
            private SingleFieldBuilderV3<
                    ReplayOfferResponse, ReplayOfferResponse.Builder, ReplayOfferResponseOrBuilder> replayOfferResponseBuilder_;

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             *
             * @return Whether the replayOfferResponse field is set.
             */
            @Override
            public boolean hasReplayOfferResponse() {
                // True only while case 2 is active.
                return this.payloadCase_ == 2;
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             *
             * @return The replayOfferResponse.
             */
            @Override
            public ReplayOfferResponse getReplayOfferResponse() {
                // Reads the field builder when one exists and payload_ otherwise; any case but 2
                // gives the default instance.
                if (this.replayOfferResponseBuilder_ == null) {
                    if (this.payloadCase_ == 2) {
                        return (ReplayOfferResponse) this.payload_;
                    }
                    return ReplayOfferResponse.getDefaultInstance();
                } else {
                    if (this.payloadCase_ == 2) {
                        return this.replayOfferResponseBuilder_.getMessage();
                    }
                    return ReplayOfferResponse.getDefaultInstance();
                }
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             */
            public Builder setReplayOfferResponse(ReplayOfferResponse value) {
                // Installs value as the payload in place of any alternative and sets case 2; null
                // is refused on the direct path.
                if (this.replayOfferResponseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.payload_ = value;
                    onChanged();
                } else {
                    this.replayOfferResponseBuilder_.setMessage(value);
                }
                this.payloadCase_ = 2;
                return this;
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             */
            public Builder setReplayOfferResponse(
                    ReplayOfferResponse.Builder builderForValue) {
                // The given builder is built immediately, so its later edits are not seen here.
                if (this.replayOfferResponseBuilder_ == null) {
                    this.payload_ = builderForValue.build();
                    onChanged();
                } else {
                    this.replayOfferResponseBuilder_.setMessage(builderForValue.build());
                }
                this.payloadCase_ = 2;
                return this;
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             */
            public Builder mergeReplayOfferResponse(ReplayOfferResponse value) {
                // Merges into an existing offer response when case 2 holds one, otherwise installs
                // value as the payload.
                if (this.replayOfferResponseBuilder_ == null) {
                    // Merge example: a held response with shouldUpload true merged with one
                    // carrying nonce 9 and false gives nonce 9 and true, since false never clears
                    // the flag.
                    if (this.payloadCase_ == 2 &&
                            this.payload_ != ReplayOfferResponse.getDefaultInstance()) {
                        this.payload_ = ReplayOfferResponse.newBuilder((ReplayOfferResponse) this.payload_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        this.payload_ = value;
                    }
                    onChanged();
                } else {
                    // With a field builder, merge into it when case 2 is active, otherwise
                    // overwrite its state.
                    if (this.payloadCase_ == 2) {
                        this.replayOfferResponseBuilder_.mergeFrom(value);
                    } else {
                        this.replayOfferResponseBuilder_.setMessage(value);
                    }
                }
                this.payloadCase_ = 2;
                return this;
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             */
            public Builder clearReplayOfferResponse() {
                // Acts only when case 2 is active; a payload of another type is left as it is.
                if (this.replayOfferResponseBuilder_ == null) {
                    if (this.payloadCase_ == 2) {
                        this.payloadCase_ = 0;
                        this.payload_ = null;
                        onChanged();
                    }
                } else {
                    if (this.payloadCase_ == 2) {
                        this.payloadCase_ = 0;
                        this.payload_ = null;
                    }
                    // Resets the field builder to the default offer response regardless of the
                    // case.
                    this.replayOfferResponseBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             */
            public ReplayOfferResponse.Builder getReplayOfferResponseBuilder() {
                // Gives a mutable builder for the offer response, making case 2 active if it was
                // not.
                return getReplayOfferResponseFieldBuilder().getBuilder();
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             */
            @Override
            public ReplayOfferResponseOrBuilder getReplayOfferResponseOrBuilder() {
                // Live field builder view when it exists and case 2 is active; otherwise payload_
                // or the default.
                if ((this.payloadCase_ == 2) && (this.replayOfferResponseBuilder_ != null)) {
                    return this.replayOfferResponseBuilder_.getMessageOrBuilder();
                } else {
                    if (this.payloadCase_ == 2) {
                        return (ReplayOfferResponse) this.payload_;
                    }
                    return ReplayOfferResponse.getDefaultInstance();
                }
            }

            /**
             * <code>.selviza.client.ReplayOfferResponse replayOfferResponse = 2;</code>
             */
            private SingleFieldBuilderV3<
                    ReplayOfferResponse, ReplayOfferResponse.Builder, ReplayOfferResponseOrBuilder>
            getReplayOfferResponseFieldBuilder() {
                // Moves the current offer response, or the default when case 2 is not active, into
                // a new field builder, dropping any other payload.
                if (this.replayOfferResponseBuilder_ == null) {
                    if (!(this.payloadCase_ == 2)) {
                        this.payload_ = ReplayOfferResponse.getDefaultInstance();
                    }
                    this.replayOfferResponseBuilder_ = new SingleFieldBuilderV3<>(
                            (ReplayOfferResponse) this.payload_,
                            getParentForChildren(),
                            isClean());
                    // From here on the field builder is the only holder of the offer response.
                    this.payload_ = null;
                }
                // Case 2 becomes active even if the container was empty.
                this.payloadCase_ = 2;
                onChanged();
                return this.replayOfferResponseBuilder_;
            }

            /**
             * Field builder for the upload result, created on demand; while it exists, the upload
             * result is stored here rather than in payload_.
             */
            private SingleFieldBuilderV3<
                    ReplayUploadResult, ReplayUploadResult.Builder, ReplayUploadResultOrBuilder> replayUploadResultBuilder_;

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             *
             * @return Whether the replayUploadResult field is set.
             */
            @Override
            public boolean hasReplayUploadResult() {
                // True only while case 3 is active.
                return this.payloadCase_ == 3;
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             *
             * @return The replayUploadResult.
             */
            @Override
            public ReplayUploadResult getReplayUploadResult() {
                // Reads the field builder when present and payload_ otherwise; any case but 3
                // gives the default instance.
                if (this.replayUploadResultBuilder_ == null) {
                    if (this.payloadCase_ == 3) {
                        return (ReplayUploadResult) this.payload_;
                    }
                    return ReplayUploadResult.getDefaultInstance();
                } else {
                    if (this.payloadCase_ == 3) {
                        return this.replayUploadResultBuilder_.getMessage();
                    }
                    return ReplayUploadResult.getDefaultInstance();
                }
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             */
            public Builder setReplayUploadResult(ReplayUploadResult value) {
                // Installs value as the payload in place of any alternative and sets case 3; null
                // is refused on the direct path.
                if (this.replayUploadResultBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.payload_ = value;
                    onChanged();
                } else {
                    this.replayUploadResultBuilder_.setMessage(value);
                }
                this.payloadCase_ = 3;
                return this;
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             */
            public Builder setReplayUploadResult(
                    ReplayUploadResult.Builder builderForValue) {
                // The given builder is built immediately, so its later edits are not seen here.
                if (this.replayUploadResultBuilder_ == null) {
                    this.payload_ = builderForValue.build();
                    onChanged();
                } else {
                    this.replayUploadResultBuilder_.setMessage(builderForValue.build());
                }
                this.payloadCase_ = 3;
                return this;
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             */
            public Builder mergeReplayUploadResult(ReplayUploadResult value) {
                // Merges into an existing upload result when case 3 holds one, otherwise installs
                // value as the payload.
                if (this.replayUploadResultBuilder_ == null) {
                    if (this.payloadCase_ == 3 &&
                            this.payload_ != ReplayUploadResult.getDefaultInstance()) {
                        // The merged copy keeps the current nonce unless value carries a non-zero
                        // one.
                        this.payload_ = ReplayUploadResult.newBuilder((ReplayUploadResult) this.payload_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        this.payload_ = value;
                    }
                    onChanged();
                } else {
                    // With a field builder, merge into it when case 3 is active, otherwise
                    // overwrite its state.
                    if (this.payloadCase_ == 3) {
                        this.replayUploadResultBuilder_.mergeFrom(value);
                    } else {
                        this.replayUploadResultBuilder_.setMessage(value);
                    }
                }
                this.payloadCase_ = 3;
                return this;
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             */
            public Builder clearReplayUploadResult() {
                // Acts only when case 3 is active; a payload of another type is left as it is.
                if (this.replayUploadResultBuilder_ == null) {
                    if (this.payloadCase_ == 3) {
                        this.payloadCase_ = 0;
                        this.payload_ = null;
                        onChanged();
                    }
                } else {
                    if (this.payloadCase_ == 3) {
                        this.payloadCase_ = 0;
                        this.payload_ = null;
                    }
                    // Resets the field builder to the default upload result regardless of the
                    // case.
                    this.replayUploadResultBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             */
            public ReplayUploadResult.Builder getReplayUploadResultBuilder() {
                // Gives a mutable builder for the upload result, making case 3 active if it was
                // not.
                return getReplayUploadResultFieldBuilder().getBuilder();
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             */
            @Override
            public ReplayUploadResultOrBuilder getReplayUploadResultOrBuilder() {
                // Live field builder view when it exists and case 3 is active; otherwise payload_
                // or the default.
                if ((this.payloadCase_ == 3) && (this.replayUploadResultBuilder_ != null)) {
                    return this.replayUploadResultBuilder_.getMessageOrBuilder();
                } else {
                    if (this.payloadCase_ == 3) {
                        return (ReplayUploadResult) this.payload_;
                    }
                    return ReplayUploadResult.getDefaultInstance();
                }
            }

            /**
             * <code>.selviza.client.ReplayUploadResult replayUploadResult = 3;</code>
             */
            private SingleFieldBuilderV3<
                    ReplayUploadResult, ReplayUploadResult.Builder, ReplayUploadResultOrBuilder>
            getReplayUploadResultFieldBuilder() {
                // Moves the current upload result, or the default when case 3 is not active, into
                // a new field builder, dropping any other payload.
                if (this.replayUploadResultBuilder_ == null) {
                    if (!(this.payloadCase_ == 3)) {
                        this.payload_ = ReplayUploadResult.getDefaultInstance();
                    }
                    this.replayUploadResultBuilder_ = new SingleFieldBuilderV3<>(
                            (ReplayUploadResult) this.payload_,
                            getParentForChildren(),
                            isClean());
                    // From here on the field builder is the only holder of the upload result.
                    this.payload_ = null;
                }
                // Case 3 becomes active even if the container was empty.
                this.payloadCase_ = 3;
                onChanged();
                return this.replayUploadResultBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:selviza.client.ServerContainer)
        }

        // @@protoc_insertion_point(class_scope:selviza.client.ServerContainer)
        private static final ServerContainer DEFAULT_INSTANCE;

        static {
            // Shared empty container with no payload, returned by getDefaultInstance and used as
            // the starting point of every new builder.
            DEFAULT_INSTANCE = new ServerContainer();
        }

        public static ServerContainer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * parsePartialFrom runs the parsing constructor; the inherited parseFrom methods add the
         * initialization check.
         */
        private static final Parser<ServerContainer>
                PARSER = new AbstractParser<ServerContainer>() {
            @Override
            public ServerContainer parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ServerContainer(input, extensionRegistry);
            }
        };

        public static Parser<ServerContainer> parser() {
            return PARSER;
        }

        @Override
        public Parser<ServerContainer> getParserForType() {
            return PARSER;
        }

        @Override
        public ServerContainer getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }


    /**
     * Descriptors and accessor tables for the four message types, assigned once in the static
     * block below and read by every getDescriptor and internalGetFieldAccessorTable call.
     */
    private static final Descriptors.Descriptor
            internal_static_selviza_client_Acknowledge_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_selviza_client_Acknowledge_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_selviza_client_ReplayOfferResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_selviza_client_ReplayOfferResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_selviza_client_ReplayUploadResult_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_selviza_client_ReplayUploadResult_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_selviza_client_ServerContainer_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_selviza_client_ServerContainer_fieldAccessorTable;

    /**
     * Returns the file descriptor built during class initialisation.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Built from the embedded serialized definition in the static block; the message descriptors
     * are all taken from it.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized definition of the four message types, written as adjacent string literals
        // that the compiler joins into one array element.
        String[] descriptorData = {
                "\n\014server.proto\022\016selviza.client\"\034\n\013Acknow" +
                        "ledge\022\r\n\005nonce\030\001 \001(\004\":\n\023ReplayOfferRespo" +
                        "nse\022\r\n\005nonce\030\001 \001(\004\022\024\n\014shouldUpload\030\002 \001(" +
                        "\b\";\n\022ReplayUploadResult\022\r\n\005nonce\030\001 \001(\004\022\026" +
                        "\n\016sha512Checksum\030\002 \001(\f\"\326\001\n\017ServerContai" +
                        "ner\0222\n\013acknowledge\030\001 \001(\0132\033.selviza.client" +
                        ".AcknowledgeH\000\022B\n\023replayOfferResponse\030\002 " +
                        "\001(\0132#.selviza.client.ReplayOfferResponseH" +
                        "\000\022@\n\022replayUploadResult\030\003 \001(\0132\".selviza.c" +
                        "lient.ReplayUploadResultH\000B\t\n\007payloadB7\n" +
                        "\036xyz.selviza.replayserver.proto\252\002\024Selviza." +
                        "Client.Protob\006proto3"
        };
        // Builds the file descriptor from that definition, with an empty array because it depends
        // on no other definition files.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        });
        // Each message descriptor is fetched by its position in the file descriptor's message
        // list, so these indices must follow the order of the messages in the serialized
        // definition.
        internal_static_selviza_client_Acknowledge_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Accessor names are the capitalised field names; ensureFieldAccessorsInitialized later
        // resolves each one to methods such as getNonce and setNonce by name.
        internal_static_selviza_client_Acknowledge_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_selviza_client_Acknowledge_descriptor,
                new String[]{"Nonce",});
        internal_static_selviza_client_ReplayOfferResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_selviza_client_ReplayOfferResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_selviza_client_ReplayOfferResponse_descriptor,
                new String[]{"Nonce", "ShouldUpload",});
        internal_static_selviza_client_ReplayUploadResult_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_selviza_client_ReplayUploadResult_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_selviza_client_ReplayUploadResult_descriptor,
                new String[]{"Nonce", "Sha512Checksum",});
        internal_static_selviza_client_ServerContainer_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // The fourth name, Payload, stands for the payload slot itself and resolves to
        // getPayloadCase and clearPayload.
        internal_static_selviza_client_ServerContainer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_selviza_client_ServerContainer_descriptor,
                new String[]{"Acknowledge", "ReplayOfferResponse", "ReplayUploadResult", "Payload",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
