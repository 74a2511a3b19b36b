package zenratra.com.gimastermind;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int LarghezzaCaption=0x7f040001;
        public static final int Larghezza_pulsante=0x7f040000;
    }
    public static final class drawable {
        public static final int gridrow=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int logo=0x7f020002;
        public static final int sfondo=0x7f020003;
        public static final int sfondo_1=0x7f020004;
        public static final int sfondo_2=0x7f020005;
        public static final int sfondo_3=0x7f020006;
        public static final int sfondo_4=0x7f020007;
        public static final int sfondo_5=0x7f020008;
        public static final int sfondo_6=0x7f020009;
        public static final int sfondo_7=0x7f02000a;
        public static final int sfondo_8=0x7f02000b;
    }
    public static final class id {
        public static final int MnInfo=0x7f08001e;
        public static final int cmdCancel=0x7f080014;
        public static final int cmdDlgChiudi=0x7f080002;
        public static final int cmdDlgNegative=0x7f080008;
        public static final int cmdDlgPositive=0x7f080007;
        public static final int cmdDlgRifiuta=0x7f080004;
        public static final int cmdGO=0x7f080013;
        public static final int imgLogo=0x7f080009;
        public static final int lblContenuto=0x7f080003;
        public static final int lblCopyright=0x7f080016;
        public static final int lblSito=0x7f080017;
        public static final int lblTitolo=0x7f080005;
        public static final int listView1=0x7f080015;
        public static final int scrollArea=0x7f080000;
        public static final int tableRow1=0x7f080012;
        public static final int txtCol1=0x7f080018;
        public static final int txtCol2=0x7f080019;
        public static final int txtCol3=0x7f08001a;
        public static final int txtCol4=0x7f08001b;
        public static final int txtColC=0x7f08001d;
        public static final int txtColP=0x7f08001c;
        public static final int txtInput=0x7f080006;
        public static final int txtProp1=0x7f08000e;
        public static final int txtProp2=0x7f08000f;
        public static final int txtProp3=0x7f080010;
        public static final int txtProp4=0x7f080011;
        public static final int txtSoluz1=0x7f08000a;
        public static final int txtSoluz2=0x7f08000b;
        public static final int txtSoluz3=0x7f08000c;
        public static final int txtSoluz4=0x7f08000d;
        public static final int webAdv=0x7f080001;
    }
    public static final class layout {
        public static final int adv_activity=0x7f030000;
        public static final int cella=0x7f030001;
        public static final int condizioni_activity=0x7f030002;
        public static final int dialog_input=0x7f030003;
        public static final int main_activity=0x7f030004;
        public static final int riga=0x7f030005;
    }
    public static final class menu {
        public static final int menu_main=0x7f070000;
    }
    public static final class string {
        public static final int ABBANDONA=0x7f050011;
        public static final int NEW=0x7f050012;
        public static final int OK=0x7f050010;
        public static final int PuntoInterrogativo=0x7f05000f;
        public static final int TitleError=0x7f050007;
        public static final int URL_IACOBELLI=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int button_No=0x7f050006;
        public static final int button_Yes=0x7f050005;
        public static final int button_cancel=0x7f050004;
        public static final int button_ok=0x7f050003;
        public static final int err_delete_file=0x7f050008;
        public static final int lblCopyright=0x7f050002;
        public static final int mg_error_crea_dir=0x7f05000b;
        public static final int mg_error_salva_file=0x7f05000c;
        public static final int msg_conferma_cancellazione=0x7f05000d;
        public static final int msg_file_gia_esistente=0x7f05000a;
        public static final int msg_file_non_salvato=0x7f050009;
        public static final int progress_attendere=0x7f05000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
