/*
 * Holds a dateTime string and a list of DataBean records, each of which may carry one nested
 * CHANNELBean; the three classes are plain mutable holders with no logic, so whatever fills them
 * decides every value. All three implement Serializable, so a whole Analysis graph can be written
 * with Java serialization as long as the contents of the lists, PICATTACH included, are
 * serializable too. Getters hand back the stored references themselves, so changing a returned
 * list changes the bean.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and previously serialized instances then fail to deserialize.
 */
public class Analysis implements Serializable {

    private String dateTime;
    /**
     * Null until setData is called, because no empty list is created here, so callers iterating it
     * must check for null first.
     */
    private List<DataBean> data;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean holds no reference to an enclosing Analysis and can be built or
     * passed around alone.
     */
    public static class DataBean implements Serializable {
        /**
         * Field names are upper-case and each accessor repeats the field name verbatim, e.g.
         * DOCTITLE is read with getDOCTITLE rather than getDocTitle.
         */
        private String DOCTITLE;
        private CHANNELBean CHANNEL;
        private String DOCKIND;
        private String DOCPUBURL;
        private String MINURL;
        private String DOCRELTIME;
        /**
         * DOCTYPE, DOCID and DOCCHANNEL are int, so they read as 0 rather than null when never
         * set, and that 0 cannot be told apart from a real zero.
         */
        private int DOCTYPE;
        private int DOCID;
        private String DOCFLAG;
        private String METADATA;
        private int DOCCHANNEL;
        private String SOURCENAME;
        private String DOCABSTRACT;
        private String DOCKEYWORDS;
        private String LASTMONTH;
        private String SUBDOCTITLE;

        public String getLASTMONTH() {
            return LASTMONTH;
        }

        public void setLASTMONTH(String LASTMONTH) {
            this.LASTMONTH = LASTMONTH;
        }

        public String getSUBDOCTITLE() {
            return SUBDOCTITLE;
        }

        public void setSUBDOCTITLE(String SUBDOCTITLE) {
            this.SUBDOCTITLE = SUBDOCTITLE;
        }

        /**
         * The element type is left open as List<?>, so reading entries needs a cast, and nothing
         * except null can be added through this reference.
         */
        private List<?> PICATTACH;

        public String getDOCKEYWORDS() {
            return DOCKEYWORDS;
        }

        public void setDOCKEYWORDS(String DOCKEYWORDS) {
            this.DOCKEYWORDS = DOCKEYWORDS;
        }

        public String getSOURCENAME() {
            return SOURCENAME;
        }

        public void setSOURCENAME(String SOURCENAME) {
            this.SOURCENAME = SOURCENAME;
        }

        public String getDOCABSTRACT() {
            return DOCABSTRACT;
        }

        public void setDOCABSTRACT(String DOCABSTRACT) {
            this.DOCABSTRACT = DOCABSTRACT;
        }

        public String getMINURL() {
            return MINURL;
        }

        public void setMINURL(String MINURL) {
            this.MINURL = MINURL;
        }

        public String getDOCTITLE() {
            return DOCTITLE;
        }

        public void setDOCTITLE(String DOCTITLE) {
            this.DOCTITLE = DOCTITLE;
        }

        /**
         * Returns null when no channel was set, so callers reading channel fields must check it
         * first.
         */
        public CHANNELBean getCHANNEL() {
            return CHANNEL;
        }

        public void setCHANNEL(CHANNELBean CHANNEL) {
            this.CHANNEL = CHANNEL;
        }

        public String getDOCKIND() {
            return DOCKIND;
        }

        public void setDOCKIND(String DOCKIND) {
            this.DOCKIND = DOCKIND;
        }

        public String getDOCPUBURL() {
            return DOCPUBURL;
        }

        public void setDOCPUBURL(String DOCPUBURL) {
            this.DOCPUBURL = DOCPUBURL;
        }

        public String getDOCRELTIME() {
            return DOCRELTIME;
        }

        public void setDOCRELTIME(String DOCRELTIME) {
            this.DOCRELTIME = DOCRELTIME;
        }

        public int getDOCTYPE() {
            return DOCTYPE;
        }

        public void setDOCTYPE(int DOCTYPE) {
            this.DOCTYPE = DOCTYPE;
        }

        public int getDOCID() {
            return DOCID;
        }

        public void setDOCID(int DOCID) {
            this.DOCID = DOCID;
        }

        public String getDOCFLAG() {
            return DOCFLAG;
        }

        public void setDOCFLAG(String DOCFLAG) {
            this.DOCFLAG = DOCFLAG;
        }

        public String getMETADATA() {
            return METADATA;
        }

        public void setMETADATA(String METADATA) {
            this.METADATA = METADATA;
        }

        public int getDOCCHANNEL() {
            return DOCCHANNEL;
        }

        public void setDOCCHANNEL(int DOCCHANNEL) {
            this.DOCCHANNEL = DOCCHANNEL;
        }

        public List<?> getPICATTACH() {
            return PICATTACH;
        }

        public void setPICATTACH(List<?> PICATTACH) {
            this.PICATTACH = PICATTACH;
        }


        /**
         * Static, so a CHANNELBean exists independently of any DataBean; an unset channel reads 0
         * for CHNLORDER, PARENTID, CHNLPROP and CHANNELID and null for CHNLDESC.
         */
        public static class CHANNELBean implements Serializable {
            private int CHNLORDER;
            private int PARENTID;
            private String CHNLDESC;
            private int CHNLPROP;
            private int CHANNELID;

            public int getCHNLORDER() {
                return CHNLORDER;
            }

            public void setCHNLORDER(int CHNLORDER) {
                this.CHNLORDER = CHNLORDER;
            }

            public int getPARENTID() {
                return PARENTID;
            }

            public void setPARENTID(int PARENTID) {
                this.PARENTID = PARENTID;
            }

            public String getCHNLDESC() {
                return CHNLDESC;
            }

            public void setCHNLDESC(String CHNLDESC) {
                this.CHNLDESC = CHNLDESC;
            }

            public int getCHNLPROP() {
                return CHNLPROP;
            }

            public void setCHNLPROP(int CHNLPROP) {
                this.CHNLPROP = CHNLPROP;
            }

            public int getCHANNELID() {
                return CHANNELID;
            }

            public void setCHANNELID(int CHANNELID) {
                this.CHANNELID = CHANNELID;
            }
        }
    }
}
