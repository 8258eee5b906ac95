/*
 * Defines the editor's content blocks as a sealed hierarchy in which every concrete block can be
 * written to and rebuilt from an Android Parcel. Each block's writeToParcel writes its fields in a
 * fixed order. Its nested Creator, exposed as the static CREATOR field, reads them back in exactly
 * that order to call the constructor, so the two sides must change together. String-and-Boolean
 * pairs travel as serialized objects, images and files as nested parcelables, and lists as a count
 * followed by their items. Key names each kind of block and turns it into a sort order, with
 * pictures ordered by their own position.
 */
package io.brasarel.editor.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Block is a representation of a piece of content in an Editor. Different types of content
 * are represented as different subclasses.
 */
@Suppress("KDocMissingDocumentation")
sealed class Block : Parcelable {

    /**
     * Article block contains all necessary data to display an article on the user side.
     */
    data class ArticleBlock(
        val comment: Pair<String, Boolean> = Pair("", false),
        val source: String = "",
        val title: String = "",
        val abstract: String = "",
        val author: String = "",
        val teaser: Image? = null,
        var teaserCopyright: Pair<String, Boolean> = Pair("", false),
        var teaserStyle: TeaserStyle = TeaserStyle.Standard,
        val url: String
    ): Block() {

        /**
         * A style is written by its constant name and read back with valueOf, so renaming or
         * removing a constant makes createFromParcel throw IllegalArgumentException for a parcel
         * that carries the old name.
         */
        @Suppress("KDocMissingDocumentation")
        enum class TeaserStyle {
            Standard, Big, SmallWithoutIntro, SmallWithIntro
        }

        /**
         * Zero tells Android that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * This field order is the wire format: createFromParcel reads comment, source, title,
         * abstract, author, teaser, teaserCopyright, teaserStyle and url in the same sequence, so
         * reordering one side shifts every later read onto the wrong field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(comment)
            parcel.writeString(source)
            parcel.writeString(title)
            parcel.writeString(abstract)
            parcel.writeString(author)
            // teaser may be null; writeParcelable records a null marker, and the matching
            // readParcelable returns null into the nullable parameter.
            parcel.writeParcelable(teaser, flags)
            parcel.writeSerializable(teaserCopyright)
            parcel.writeString(teaserStyle.name)
            parcel.writeString(url)
        }

        companion object {
            /**
             * JvmField makes CREATOR a real static field, which Android's parcel code looks up by
             * reflection when it rebuilds the object.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ArticleBlock> = Creator()
        }

        class Creator : Parcelable.Creator<ArticleBlock> {
            /**
             * The Pair casts are unchecked, so a different Serializable in that slot fails here.
             * The !! on each string throws if that slot was written as null.
             */
            override fun createFromParcel(parcel: Parcel): ArticleBlock = ArticleBlock(
                    parcel.readSerializable() as Pair<String, Boolean>,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(ArticleBlock::class.java.classLoader),
                    parcel.readSerializable() as Pair<String, Boolean>,
                    TeaserStyle.valueOf(parcel.readString()!!),
                    parcel.readString()!!
            )

            /**
             * arrayOfNulls returns an array of the requested size with every slot null, for
             * Android to fill when it reads arrays of this type.
             */
            override fun newArray(size: Int): Array<ArticleBlock?> = arrayOfNulls(size)
        }
    }

    /**
     * FileBlock represents files in the editor, together with an optional preview,
     * the right holder and a caption.
     */
    data class FileBlock(
        val file: File,
        val preview: Image? = null,
        val rightHolder: Pair<String, Boolean> = Pair("", false),
        val caption: Pair<String, Boolean> = Pair("", false)
    ) : Block() {
        override fun describeContents(): Int = 0

        /**
         * The order file, preview, rightHolder, caption must match the reads in
         * Creator.createFromParcel one for one.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(file, flags)
            parcel.writeParcelable(preview, flags)
            parcel.writeSerializable(rightHolder)
            parcel.writeSerializable(caption)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FileBlock> = Creator()
        }

        class Creator : Parcelable.Creator<FileBlock> {
            /**
             * file is asserted non-null to match its non-nullable property, while preview may come
             * back as null.
             */
            override fun createFromParcel(parcel: Parcel): FileBlock = FileBlock(
                    parcel.readParcelable(FileBlock::class.java.classLoader)!!,
                    parcel.readParcelable(FileBlock::class.java.classLoader),
                    parcel.readSerializable() as Pair<String, Boolean>,
                    parcel.readSerializable() as Pair<String, Boolean>
            )

            override fun newArray(size: Int): Array<FileBlock?> = arrayOfNulls(size)
        }
    }

    /**
     * Key identifies a kind of block; a picture key also carries its position.
     */
    sealed class Key {
        /**
         * The object keys are singletons compared by identity; Picture is a data class, so two
         * Picture keys are equal exactly when their positions match.
         */
        object Headline : Key()
        object SubHeadline : Key()
        object Topic : Key()
        object Text : Key()
        object Article : Key()
        object Social : Key()
        data class Picture(val position: Int) : Key()
        object File : Key()
        object Source : Key()

        /** The place of the key's block in the draft, as the editor lists it and publishes it. */
        val order: Int
            get() = when (this) {
                // Source sorts right after Headline and ahead of SubHeadline, although it is
                // declared last.
                Headline -> 0
                Source -> 1
                SubHeadline -> 2
                Topic -> 3
                Text -> 4
                Article -> 5
                Social -> 6
                // Because the when covers the sealed class exhaustively it has no else branch, and
                // a new Key subclass needs a branch here. Pictures follow every fixed kind:
                // position 0 gives 8 and position 3 gives 11, while -1 would give 7, the same as
                // File.
                File -> 7
                is Picture -> 8 + position
            }

    }

    /**
     * A picture block
     */
    data class PictureBlock(
        val image: Image,
        val rightHolder: Pair<String, Boolean> = Pair("", false),
        val caption: Pair<String, Boolean> = Pair("", false),
        val position: Int
    ) : Block() {

        override fun describeContents(): Int = 0

        /**
         * position is written last as a plain int and read last with readInt.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(image, flags)
            parcel.writeSerializable(rightHolder)
            parcel.writeSerializable(caption)
            parcel.writeInt(position)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PictureBlock> = Creator()
        }

        class Creator : Parcelable.Creator<PictureBlock> {
            /**
             * image is asserted non-null, so a parcel written with a null image throws here.
             */
            override fun createFromParcel(parcel: Parcel): PictureBlock = PictureBlock(
                parcel.readParcelable(PictureBlock::class.java.classLoader)!!,
                parcel.readSerializable() as Pair<String, Boolean>,
                parcel.readSerializable() as Pair<String, Boolean>,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<PictureBlock?> = arrayOfNulls(size)
        }
    }

    /**
     * SocialBlock is the block which displays social media postings.
     */
    data class SocialBlock(
        var url: String,
        val quotePerson: String,
        val quotePersonHandle: String,
        val quotePersonImage: String?,
        val quoteCreated: String?,
        val quoteSource: String,
        val comment: String,
        val text: String,
        val images: List<Image> = emptyList(),
        val copyrights: List<Pair<String, Boolean>> = emptyList()
    ) : Block() {
        override fun describeContents(): Int = 0

        /**
         * quotePersonImage and quoteCreated may be null; writeString stores the null, and the
         * Creator reads these two without !!, while it asserts the other six strings non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(quotePerson)
            parcel.writeString(quotePersonHandle)
            parcel.writeString(quotePersonImage)
            parcel.writeString(quoteCreated)
            parcel.writeString(quoteSource)
            parcel.writeString(comment)
            parcel.writeString(text)
            parcel.writeInt(images.size)
            images.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeInt(copyrights.size)
            copyrights.forEach {
                parcel.writeSerializable(it)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SocialBlock> = Creator()
        }

        class Creator : Parcelable.Creator<SocialBlock> {
            /**
             * The suppression covers the casts from Serializable to Pair and from the
             * nullable-element lists to non-nullable ones.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SocialBlock {
                val url = parcel.readString()!!
                val quotePerson = parcel.readString()!!
                val quotePersonHandle = parcel.readString()!!
                val quotePersonImage = parcel.readString()
                val quoteCreated = parcel.readString()
                val quoteSource = parcel.readString()!!
                val comment = parcel.readString()!!
                val text = parcel.readString()!!
                // The count sets both the list's initial capacity and the number of reads; a count
                // of 0 yields an empty list and reads nothing.
                val imgCount = parcel.readInt()
                // Elements are typed nullable because readParcelable may return null; the cast in
                // the constructor call relabels the list as List<Image> with no per-element check.
                val images = ArrayList<Image?>(imgCount)
                for (i in 0 until imgCount) {
                    images.add(
                        parcel.readParcelable(SocialBlock::class.java.classLoader)
                    )
                }
                // This count is read only after all image reads finish, which matches the write
                // order in writeToParcel.
                val copyrightCount = parcel.readInt()
                val copyrights = ArrayList<Pair<String, Boolean>?>(copyrightCount)
                for (i in 0 until copyrightCount) {
                    copyrights.add(parcel.readSerializable() as Pair<String, Boolean>?)
                }
                // Arguments are positional and follow the constructor order, which differs from
                // nothing but must stay aligned if a property is added or moved.
                return SocialBlock(url, quotePerson, quotePersonHandle, quotePersonImage,
                    quoteCreated, quoteSource, comment, text, images as List<Image>,
                    copyrights as List<Pair<String, Boolean>>)
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<SocialBlock?> = arrayOfNulls(size)
        }

    }

    /**
     * A special case block used to manage textual objects in a common super class.
     */
    sealed class Textual : Block() {
        /**
         * Every Textual subtype stores a single string, so callers can read the text of any
         * textual block without matching on its subtype.
         */
        abstract val text: String

        /**
         * Only the text is parcelled; with the default, a block built without arguments holds an
         * empty string.
         */
        data class HeadlineTextBlock(override val text: String = "") : Textual() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<HeadlineTextBlock> = Creator()
            }

            class Creator : Parcelable.Creator<HeadlineTextBlock> {
                /**
                 * readString()!! throws if the text slot was written as null.
                 */
                override fun createFromParcel(parcel: Parcel): HeadlineTextBlock = HeadlineTextBlock(
                        parcel.readString()!!
                )

                override fun newArray(size: Int): Array<HeadlineTextBlock?> = arrayOfNulls(size)
            }
        }

        /**
         * Uses the same single-string layout as the other textual blocks, so its parcel bytes
         * cannot tell it apart from them. The CREATOR chosen by the outer reader decides the type.
         */
        data class SubHeadlineTextBlock(override val text: String = "") : Textual() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SubHeadlineTextBlock> = Creator()
            }

            class Creator : Parcelable.Creator<SubHeadlineTextBlock> {
                override fun createFromParcel(parcel: Parcel): SubHeadlineTextBlock = SubHeadlineTextBlock(
                        parcel.readString()!!
                )

                override fun newArray(size: Int): Array<SubHeadlineTextBlock?> = arrayOfNulls(size)
            }
        }

        /**
         * Like the other textual blocks, data class equality compares only the text, so two topic
         * blocks with the same text are equal.
         */
        data class TopicTextBlock(override val text: String = "") : Textual() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TopicTextBlock> = Creator()
            }

            class Creator : Parcelable.Creator<TopicTextBlock> {
                override fun createFromParcel(parcel: Parcel): TopicTextBlock = TopicTextBlock(
                        parcel.readString()!!
                )

                override fun newArray(size: Int): Array<TopicTextBlock?> = arrayOfNulls(size)
            }
        }

        /**
         * Parcelled as one string; long text is written whole in a single writeString call.
         */
        data class LongTextBlock(override val text: String = "") : Textual() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LongTextBlock> = Creator()
            }

            class Creator : Parcelable.Creator<LongTextBlock> {
                override fun createFromParcel(parcel: Parcel): LongTextBlock = LongTextBlock(
                        parcel.readString()!!
                )

                override fun newArray(size: Int): Array<LongTextBlock?> = arrayOfNulls(size)
            }
        }

        /**
         * Same single-string layout; its Creator asserts the text non-null, so a null written into
         * the slot throws on read.
         */
        data class SourceTextBlock(override val text: String = "") : Textual() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SourceTextBlock> = Creator()
            }

            class Creator : Parcelable.Creator<SourceTextBlock> {
                override fun createFromParcel(parcel: Parcel): SourceTextBlock = SourceTextBlock(
                        parcel.readString()!!
                )

                override fun newArray(size: Int): Array<SourceTextBlock?> = arrayOfNulls(size)
            }
        }
    }
}
